/*
 * Drives a finished round's result panel against the local server on port 8089. In the first test,
 * submit opens PlayerProfileActivity flagged before_submit while no name is saved; after naming,
 * the same control sends the score and its label turns to the sent text. Challenge then opens a
 * sheet whose share action starts a chooser, and onSubmitClicked opens the board for the game. The
 * second test sends a score, reaches the board through the games settings menu, and checks the
 * player's row under two periods.
 */
package com.mh.xiaomilauncher.games;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.explorer.FileActionsTest;

import server.LocalServer;
import unnamed.SoundEffect;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished round's result panel: submit asks for a name first, then sends the score; challenge a friend; open the board. */
@RunWith(RobolectricTestRunner.class)
public class GameResultSubmitTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    @Test
    public void roundEndSubmitAsksForNameThenSendsAndOpensBoard() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("game", "SKY_HOP")).setup().get();
        // The score, 37, is kept as the pending rank as soon as the result shows.
        game.gameView.showResult(37, "Game over", null, SoundEffect.LOSE);
        assertTrue(game.resultPanel.showing);
        assertEquals(37, game.pendingRank);

        View submit = game.resultPanel.submitButton.getChildAt(0);
        // No name is saved yet in this test, so the click opens the profile screen instead of
        // sending.
        submit.performClick();
        Intent profile = shadowOf(game).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("before_submit", false));

        GamesLeaderboardTest.nameThePlayer("Cy");
        submit.performClick();
        // Sending completes after the click, so the test waits for awaitingSubmit.
        await(() -> game.awaitingSubmit);
        assertEquals(game.getString(com.mh.apps.m.launcher.R.string.res_sent), game.resultPanel.submitLabel.getText().toString());

        game.resultPanel.challengeButton.performClick();
        // The activity's challenge button is disabled once the challenge starts.
        assertTrue(!game.challengeButton.isEnabled());
        await(() -> game.leaveDialog.showing);
        NewChallengeSheetTest.sheetButton(game, com.mh.apps.m.launcher.R.string.chl_share).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // After a send, the submit handler opens the leaderboard for this game.
        game.onSubmitClicked();
        Intent board = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("SKY_HOP", board.getStringExtra("game"));
    }

    @Test
    public void gameSettingsAfterASubmittedScoreOpensTheBoardWithIt() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Di");
        // The how-to sheet that opens by itself on a first start has been seen.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("games_best", 0).edit().putBoolean("howto_seen_HIGHER_LOWER", true).commit();
        GameActivity game = GquizQuizGamesTest.start("HIGHER_LOWER");
        game.gameView.showResult(12, "Game over", null, SoundEffect.LOSE);
        BoardPlay.idle();
        FileActionsTest.tap(game.resultPanel.submitButton.getChildAt(0));
        await(() -> game.awaitingSubmit);
        java.util.ArrayList<View> settings = new java.util.ArrayList<>();
        // The settings control is found by its content description, not its text.
        game.getWindow().getDecorView().findViewsWithText(settings, game.getString(R.string.games_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        FileActionsTest.tap(settings.get(0));
        FileActionsTest.tap(HomeTest.findText(game.overlayView.itemsContainer, game.getString(R.string.lb_title)));
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Both the all-time and the day board must list Di first with 12.
        for (int period : new int[]{R.string.lb_period_all, R.string.lb_period_day}) {
            FileActionsTest.tap(HomeTest.findText(board.getWindow().getDecorView(), board.getString(period)));
            await(() -> HomeTest.findText(board.rows, "1. Di   12") != null);
        }
    }
}
