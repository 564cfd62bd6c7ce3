/*
 * Checks what the app stores on the device after a challenge round is left early. newChallenge
 * names the player and creates a Number Hunt challenge on the local server; playAndLeave starts
 * that challenge with a fixed seed, taps the number 1, confirms Leave and waits until
 * GameCache.pendingKeys no longer holds the code. The first test expects the code's status to be
 * "sent", its meta entry to hold three '|'-separated fields, and no pending entry to remain. The
 * second test removes the stored token first and expects no status and a pending JSON entry
 * recording one move.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.LocalServer;
import unnamed.ChallengeParser;
import unnamed.ChallengeSendTask;
import unnamed.GameCache;
import unnamed.Leaderboard;
import unnamed.NumberHuntGame;

/** A challenge round's result goes through SubmitRequestHandler: recorded as sent, or kept pending when the server refuses the player. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeSubmitTest {

    /**
     * The test application context; the helpers and the assertions share it, so they read the same
     * SharedPreferences files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    private String newChallenge() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Gus");
        AtomicReference<Object> code = new AtomicReference<>();
        // The callback gets a ChallengeParser once the server has created the challenge, and its
        // id is the code returned below.
        Leaderboard.runAsync(code::set, new ChallengeSendTask(context, "NUMBER_HUNT", 40));
        HomeTest.await(() -> code.get() != null);
        return ((ChallengeParser) code.get()).id;
    }

    /** Plays the challenge's first number and leaves; the round so far is submitted. */
    private void playAndLeave(String code) throws Exception {
        Intent play = new Intent(context, GameActivity.class).putExtra("game", "NUMBER_HUNT")
                .putExtra("challenge_id", code).putExtra("challenge_seed", "7");
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        NumberHuntGame hunt = (NumberHuntGame) game.gameView;
        // Only the cells holding 1 are tapped, so one cell with that value gives exactly one move.
        for (int i = 0; i < hunt.cells.length; i++) {
            if (hunt.cells[i] == 1) GquizQuizGamesTest.tapCell(hunt, i);
        }
        game.getOnBackPressedDispatcher().onBackPressed();
        ArrayList<View> leave = new ArrayList<>();
        game.leaveDialog.findViewsWithText(leave, game.getString(R.string.chl_leave), View.FIND_VIEWS_WITH_TEXT);
        // Keeps only views whose text is exactly the Leave label, because the text search also
        // matches views that merely contain it.
        leave.removeIf(v -> !game.getString(R.string.chl_leave).equals(((TextView) v).getText().toString()));
        leave.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both tests pass through this wait, so the code leaves pendingKeys whether the result is
        // delivered or refused; the stored preferences tell the two outcomes apart.
        HomeTest.await(() -> !GameCache.pendingKeys.contains(code));
    }

    @Test
    public void aDeliveredResultIsRecordedAsSent() throws Exception {
        String code = newChallenge();
        playAndLeave(code);
        assertEquals("sent", GameCache.prefs(context).getString("status_" + code, null));
        // The retry after a 422 is rebuilt from the game, rule and settings stored for the code.
        assertEquals(3, GameCache.prefs(context).getString("meta_" + code, "").split("\\|", -1).length);
        // After delivery no "pending_" entry may remain in the "challenges" preferences.
        assertFalse(context.getSharedPreferences("challenges", 0).contains("pending_" + code));
    }

    @Test
    public void aResultRefusedForNoProfileWaitsForTheSync() throws Exception {
        String code = newChallenge();
        // Removing the saved "token" before the round makes the submission go without it, which
        // this test expects to leave the result pending.
        Leaderboard.prefs(context).edit().remove("token").apply();
        playAndLeave(code);
        assertNull(GameCache.prefs(context).getString("status_" + code, null));
        // The "{}" default makes a missing entry parse as an empty object, so getInt("moves") then
        // throws JSONException instead of returning a value.
        JSONObject pending = new JSONObject(context.getSharedPreferences("challenges", 0).getString("pending_" + code, "{}"));
        assertEquals(1, pending.getInt("moves"));
    }
}
