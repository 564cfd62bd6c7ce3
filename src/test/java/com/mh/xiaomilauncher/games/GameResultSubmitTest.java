package com.mh.xiaomilauncher.games;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        game.gameView.showResult(37, "Game over", null, SoundEffect.LOSE);
        assertTrue(game.resultPanel.showing);
        assertEquals(37, game.pendingRank);

        View submit = game.resultPanel.submitButton.getChildAt(0);
        submit.performClick();
        Intent profile = shadowOf(game).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("before_submit", false));

        GamesLeaderboardTest.nameThePlayer("Cy");
        submit.performClick();
        await(() -> game.awaitingSubmit);
        assertEquals(game.getString(com.mh.apps.m.launcher.R.string.res_sent), game.resultPanel.submitLabel.getText().toString());

        game.resultPanel.challengeButton.performClick();
        assertTrue(!game.challengeButton.isEnabled());
        await(() -> game.leaveDialog.showing);
        NewChallengeSheetTest.sheetButton(game, com.mh.apps.m.launcher.R.string.chl_share).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        game.onSubmitClicked();
        Intent board = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("SKY_HOP", board.getStringExtra("game"));
    }
}
