/*
 * Runs the games server jobs against a local server on port 8089: naming the player, submitting a
 * score, reading the leaderboard and looking up a challenge by its code. Background work goes
 * through Leaderboard.runAsync, whose callback gets either the task's result or the exception it
 * raised. That value is kept in an AtomicReference, which the test polls with await. nameThePlayer
 * is package-visible and shared with the rewards tests, which need a named player before the hub
 * talks to the server.
 */
package com.mh.xiaomilauncher.games;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.explorer.FileActionsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.LocalServer;
import unnamed.ApiException;
import unnamed.ChallengeParser;
import unnamed.ChallengeSendTask;
import unnamed.Leaderboard;
import unnamed.ScoreResult;
import unnamed.SubmitScoreTask;

import static com.mh.xiaomilauncher.HomeTest.await;
import static com.mh.xiaomilauncher.HomeTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The games server jobs: name the player, submit a score, see it on the leaderboard; a challenge by its code. */
@RunWith(RobolectricTestRunner.class)
public class GamesLeaderboardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /**
     * Opens the profile screen as it is opened before a score submission. A blank name is tried
     * first and must not start a save, seen by busy staying false; the real name then saves, and
     * await waits until the screen is finishing.
     */
    static PlayerProfileActivity nameThePlayer(String name) throws Exception {
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class,
                new Intent().putExtra("before_submit", true)).setup().get();
        profile.nameInput.setText("  ");
        profile.saveButton.performClick();
        assertFalse(profile.busy);
        profile.nameInput.setText(name);
        profile.saveButton.performClick();
        await(profile::isFinishing);
        return profile;
    }

    @Test
    public void submittedScoreShowsOnTheLeaderboard() throws Exception {
        PlayerProfileActivity profile = nameThePlayer("Ann");
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(Leaderboard.prefs(profile).getBoolean("named", false));

        AtomicReference<Object> answer = new AtomicReference<>();
        Leaderboard.runAsync(answer::set, new SubmitScoreTask("STACK", 4321, RuntimeEnvironment.getApplication(), false));
        await(() -> answer.get() != null);
        // The callback value is cast to ScoreResult, so a failed submit, which delivers the
        // exception object instead, fails here rather than on the rank.
        ScoreResult result = (ScoreResult) answer.get();
        assertEquals(1, result.rank);

        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class,
                new Intent().putExtra("game", "STACK").putExtra("period", "DAY")).setup().get();
        await(() -> board.rows.getChildCount() == 1);
        // Each row reads rank, a dot, the name, three spaces and the score.
        assertEquals("1. Ann   4321", ((TextView) board.rows.getChildAt(0)).getText().toString());

        // Two quick taps on the same tab before its answer: the board still lists each score once.
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        // The latch task keeps the Leaderboard executor busy for up to five seconds, so both taps
        // on the day tab ask for a reload before any answer arrives.
        Leaderboard.executor.execute(() -> { try { gate.await(5, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException ignored) { } });
        View day = findText(board.getWindow().getDecorView(), board.getString(R.string.lb_period_day));
        FileActionsTest.tap(day);
        FileActionsTest.tap(day);
        gate.countDown();
        AtomicReference<Object> after = new AtomicReference<>();
        // A no-op task is queued behind the reloads and serves as a marker: once its result
        // arrives, the board must still show Ann's score as one row.
        Leaderboard.runAsync(after::set, () -> "done");
        await(() -> after.get() != null);
        assertEquals(1, board.rows.getChildCount());
    }

    @Test
    public void challengeIsFoundByItsCodeAndAnUnknownCodeIsRefused() throws Exception {
        nameThePlayer("Bo");
        AtomicReference<Object> code = new AtomicReference<>();
        Leaderboard.runAsync(code::set, new ChallengeSendTask(RuntimeEnvironment.getApplication(), "MERGE", 2048));
        await(() -> code.get() != null);
        // A challenge code is six characters long.
        assertEquals(6, ((ChallengeParser) code.get()).id.length());

        AtomicReference<Object> found = new AtomicReference<>();
        Leaderboard.runAsync(found::set, () -> Leaderboard.request(RuntimeEnvironment.getApplication(), "GET", "/challenges/" + ((ChallengeParser) code.get()).id, null));
        await(() -> found.get() != null);
        assertEquals("MERGE", ((org.json.JSONObject) found.get()).getString("game"));

        AtomicReference<Object> unknown = new AtomicReference<>();
        // A made-up six-character code must come back as an ApiException whose code is not_found,
        // not as a result.
        Leaderboard.runAsync(unknown::set, () -> Leaderboard.request(RuntimeEnvironment.getApplication(), "GET", "/challenges/ZZZZZ0", null));
        await(() -> unknown.get() != null);
        assertEquals("not_found", ((ApiException) unknown.get()).code);
    }
}
