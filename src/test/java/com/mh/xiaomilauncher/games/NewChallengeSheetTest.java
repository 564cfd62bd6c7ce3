/*
 * Checks the new-challenge sheet against a local server on port 8089. The test names the player,
 * finishes a number hunt by tapping the numbers in order, submits the score and waits for the
 * submit. It then presses the result panel's challenge button and waits for leaveDialog to show.
 * The sheet must show the code stored as last_code in the "challenges" preferences and a players
 * count of 1 of 10. Play now must close the sheet and start GameActivity with that code as
 * "challenge_id".
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.LocalServer;
import unnamed.NumberHuntGame;

/** The new-challenge sheet (CapturedState) after "challenge a friend" on the result panel: code, players, share, play now. */
@RunWith(RobolectricTestRunner.class)
public class NewChallengeSheetTest {

    /**
     * Runs once before the class's tests, so the challenge calls have a server to reach.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /** The sheet's view with exactly this text. */
    static View sheetButton(GameActivity game, int textRes) {
        String text = game.getString(textRes);
        ArrayList<View> found = new ArrayList<>();
        game.leaveDialog.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found.get(0);
    }

    /** Creates a challenge from the finished game's result panel and waits for its sheet. */
    static void challengeAFriend(GameActivity game) throws Exception {
        game.resultPanel.challengeButton.performClick();
        // Blocks until the sheet reports it is showing.
        HomeTest.await(() -> game.leaveDialog.showing);
    }

    @Test
    public void theSheetShowsTheCodeAndPlayNowStartsTheChallenge() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Eve");
        GameActivity game = GquizQuizGamesTest.start("NUMBER_HUNT");
        NumberHuntGame hunt = (NumberHuntGame) game.gameView;
        for (int n = 1; n <= hunt.cells.length; n++) {
            // Tapping each number's cell in order, 1 upward, finishes the board.
            for (int i = 0; i < hunt.cells.length; i++) if (hunt.cells[i] == n) GquizQuizGamesTest.tapCell(hunt, i);
        }
        // Submits through the submit button's first child and waits until awaitingSubmit is set
        // before the challenge is created.
        game.resultPanel.submitButton.getChildAt(0).performClick();
        HomeTest.await(() -> game.awaitingSubmit);

        challengeAFriend(game);
        String code = game.getSharedPreferences("challenges", 0).getString("last_code", null);
        assertNotNull(code);
        ArrayList<View> codeView = new ArrayList<>();
        game.leaveDialog.findViewsWithText(codeView, code, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, codeView.size());
        ArrayList<View> count = new ArrayList<>();
        // The count line must read 1 player out of 10.
        game.leaveDialog.findViewsWithText(count, game.getString(R.string.chl_players_count, 1, 10), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, count.size());

        sheetButton(game, R.string.chl_play_now).performClick();
        assertFalse(game.leaveDialog.showing);
        Intent play = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(code, play.getStringExtra("challenge_id"));
    }
}
