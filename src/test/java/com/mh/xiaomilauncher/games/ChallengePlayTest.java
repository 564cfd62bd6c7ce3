/*
 * Runs friend challenges from end to end against a local server that is started once for the
 * class. One test finishes a Number Hunt round, shares a challenge from it, reads the challenge
 * code from the share text and fetches that challenge back from the server. A second test creates
 * a challenge in the background, joins it through the hub and the challenges screen, plays it to
 * its end and checks the server's one recorded result. A third test leaves a challenge mid-round
 * and checks that an unsolved result with the moves made so far is stored. Server replies arrive
 * asynchronously, so the helpers poll with HomeTest.await instead of idling once.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.LocalServer;
import unnamed.ChallengeParser;
import unnamed.ChallengeSendTask;
import unnamed.Leaderboard;
import unnamed.NumberHuntGame;

/** Friend challenges: create one from a finished game and see its code; tap one in the list and play it to its end. */
@RunWith(RobolectricTestRunner.class)
public class ChallengePlayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test runs, so every request the tests make has a server on port 8089
        // to answer it.
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /** Taps the numbers of Number Hunt in order until the round ends. */
    private static void playToTheEnd(NumberHuntGame hunt) {
        // The outer loop assumes the cells hold the values 1 to the cell count, each tapped once
        // in rising order. With 9 cells it taps the cell holding 1, then the one holding 2, and so
        // on up to 9; a value outside that range is never tapped.
        for (int n = 1; n <= hunt.cells.length; n++) {
            for (int i = 0; i < hunt.cells.length; i++) {
                if (hunt.cells[i] == n) GquizQuizGamesTest.tapCell(hunt, i);
            }
        }
        // The helper fails the calling test when the taps do not bring up the result.
        assertTrue(hunt.resultShown);
    }

    /**
     * The GET runs through Leaderboard.runAsync, and its callback stores the reply in the
     * reference. The caller waits until the reply is non-null and then casts it, so a reply that
     * is not a JSONObject throws ClassCastException here.
     */
    private static JSONObject challenge(String code) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        Leaderboard.runAsync(answer::set, () -> Leaderboard.request(RuntimeEnvironment.getApplication(), "GET", "/challenges/" + code, null));
        HomeTest.await(() -> answer.get() != null);
        return (JSONObject) answer.get();
    }

    /**
     * Returns the first view under root that findViewsWithText matches on content description. It
     * throws IndexOutOfBoundsException when nothing matches, and unlike the helper in
     * ChallengesScreenTest it does not require the match to be unique.
     */
    private static View withDescription(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void aChallengeIsCreatedFromAFinishedGameAndItsCodeShown() throws Exception {
        // The player name is set first so that the stored challenge's "from" field can be checked
        // below.
        GamesLeaderboardTest.nameThePlayer("Di");
        GameActivity game = GquizQuizGamesTest.start("NUMBER_HUNT");
        playToTheEnd((NumberHuntGame) game.gameView);
        game.resultPanel.submitButton.getChildAt(0).performClick();
        // Submitting is asynchronous, so the test waits for awaitingSubmit to become true before
        // it opens the challenge sheet.
        HomeTest.await(() -> game.awaitingSubmit);

        NewChallengeSheetTest.challengeAFriend(game);
        NewChallengeSheetTest.sheetButton(game, R.string.chl_share).performClick();
        // Share is expected to start a chooser whose wrapped EXTRA_INTENT carries the share text.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The code is taken as the last space-separated word of the text. A text ending in "...
        // code AB12CD" gives "AB12CD", which is 6 characters long.
        String code = text.substring(text.lastIndexOf(' ') + 1);
        assertEquals(6, code.length());
        // The round trip to the server checks the stored game, the sender's name and the score,
        // which must equal the finished game's current score.
        JSONObject created = challenge(code);
        assertEquals("NUMBER_HUNT", created.getString("game"));
        assertEquals("Di", created.getString("from"));
        assertEquals(game.currentScore, created.getInt("score"));
    }

    @Test
    public void aTappedChallengeIsPlayedToItsEndAndTheResultRecorded() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Eve");
        AtomicReference<Object> code = new AtomicReference<>();
        // The callback receives a ChallengeParser, and its id is the code used throughout this
        // test.
        Leaderboard.runAsync(code::set, new ChallengeSendTask(RuntimeEnvironment.getApplication(), "NUMBER_HUNT", 40));
        HomeTest.await(() -> code.get() != null);

        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GamesActivity.class)).setup().get();
        // Advancing the main looper by one second lets posted work finish before the join control
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The join string is matched against content descriptions. On the hub it is the parent of
        // the described view that gets clicked; on the challenges screen it is the described view
        // itself.
        String join = hub.getString(R.string.chl_join);
        ((View) withDescription(hub.getWindow().getDecorView(), join).getParent()).performClick();
        // The screen is built from the very intent the hub started, so any extras the hub puts in
        // it reach the activity.
        ChallengesActivity screen = Robolectric.buildActivity(ChallengesActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        screen.codeInput.setText(((ChallengeParser) code.get()).id);
        withDescription(screen.getWindow().getDecorView(), join).performClick();
        // The joined challenge must appear as the only row before the row is tapped.
        HomeTest.await(() -> screen.rows.getChildCount() == 1);

        screen.rows.getChildAt(0).performClick();
        // Tapping the row opens a dialog whose positive button starts the game. The idle lets that
        // posted start run before the next started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // The challenge id must travel to the game as the "challenge_id" extra.
        assertEquals(((ChallengeParser) code.get()).id, play.getStringExtra("challenge_id"));
        // visible() attaches the window, so the game view gets a size and can take taps.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(game.challengeSession);
        NumberHuntGame hunt = (NumberHuntGame) game.gameView;
        playToTheEnd(hunt);
        // A full round must leave the challenge session marked as finished.
        assertTrue(game.challengeSession.finished);

        // Every cell is tapped exactly once, so the recorded moves equal the cell count.
        JSONObject result = onlyResult(((ChallengeParser) code.get()).id);
        assertEquals("Eve", result.getString("name"));
        assertTrue(result.getBoolean("solved"));
        assertEquals(hunt.cells.length, result.getInt("moves"));
    }

    /** Back in a challenge asks first; Leave sends the round so far as an unsolved result and leaves the game. */
    @Test
    public void leavingAChallengeMidRoundSendsTheRoundSoFar() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Flo");
        AtomicReference<Object> code = new AtomicReference<>();
        Leaderboard.runAsync(code::set, new ChallengeSendTask(RuntimeEnvironment.getApplication(), "NUMBER_HUNT", 40));
        HomeTest.await(() -> code.get() != null);
        // The game intent is built by hand, skipping the hub and the challenges screen; the seed
        // is passed as the string "7".
        Intent play = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", "NUMBER_HUNT")
                .putExtra("challenge_id", ((ChallengeParser) code.get()).id).putExtra("challenge_seed", "7");
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        NumberHuntGame hunt = (NumberHuntGame) game.gameView;
        // Only the cells holding 1 and 2 are tapped, which gives the two moves expected in the
        // result.
        for (int n = 1; n <= 2; n++) {
            for (int i = 0; i < hunt.cells.length; i++) {
                if (hunt.cells[i] == n) GquizQuizGamesTest.tapCell(hunt, i);
            }
        }

        // Back goes through the dispatcher so that the registered callback runs and shows
        // leaveDialog instead of finishing the game at once.
        game.getOnBackPressedDispatcher().onBackPressed();
        ArrayList<View> leave = new ArrayList<>();
        game.leaveDialog.findViewsWithText(leave, game.getString(R.string.chl_leave), View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the string, ignoring case. Views
        // whose text is not exactly the Leave label are therefore dropped, leaving the Leave
        // button at index 0.
        leave.removeIf(v -> !game.getString(R.string.chl_leave).equals(((android.widget.TextView) v).getText().toString()));
        leave.get(0).performClick();
        assertTrue(game.isFinishing());
        JSONObject result = onlyResult(((ChallengeParser) code.get()).id);
        assertEquals(false, result.getBoolean("solved"));
        // Two taps before leaving give 2 moves, and the result is stored as not solved.
        assertEquals(2, result.getInt("moves"));
    }

    /** The one result the server keeps for the challenge, once it is there. */
    private static JSONObject onlyResult(String code) throws Exception {
        // The result is posted in the background, so the server is polled. Any exception while
        // fetching or parsing counts as "not yet", and the wait goes on.
        HomeTest.await(() -> {
            try {
                return challenge(code).getJSONArray("results").length() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // The challenge is fetched once more after the wait instead of reusing the reply the poll
        // saw.
        return challenge(code).getJSONArray("results").getJSONObject(0);
    }
}
