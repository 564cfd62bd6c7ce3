/*
 * Joins a challenge through the challenges screen, reached from the games hub's join control. The
 * test creates a STACK challenge on the local server, opens the hub, clicks the view described by
 * the join string and builds ChallengesActivity from the intent the hub started. The code is
 * entered padded with spaces and in lower case, and the test expects exactly one row showing the
 * game's title and the sender. Entering an unknown code then must raise the "code unknown" toast
 * and add no row.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.LocalServer;
import unnamed.ChallengeParser;
import unnamed.ChallengeSendTask;
import unnamed.Leaderboard;

/** The challenges screen, opened from the hub's join button: join a challenge by its code; an unknown code is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /**
     * Asserts exactly one match, so a view that is missing or duplicated fails the test here.
     */
    private static View byDescription(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void aChallengeIsJoinedByItsCodeAndAnUnknownCodeIsRefused() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Cy");
        AtomicReference<Object> code = new AtomicReference<>();
        Leaderboard.runAsync(code::set, new ChallengeSendTask(RuntimeEnvironment.getApplication(), "STACK", 512));
        HomeTest.await(() -> code.get() != null);

        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GamesActivity.class)).setup().get();
        // One second of looper time lets posted layout work finish before the join control is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String join = hub.getString(R.string.chl_join);
        // On the hub the described view itself is clicked, and it must start an activity.
        byDescription(hub.getWindow().getDecorView(), join).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertNotNull(started);
        ChallengesActivity screen = Robolectric.buildActivity(ChallengesActivity.class, started).setup().get();
        View joinButton = byDescription(screen.getWindow().getDecorView(), join);

        // A code such as "AB12CD" is entered as " ab12cd ", so the join must trim the input and
        // match it regardless of case.
        screen.codeInput.setText(" " + ((ChallengeParser) code.get()).id.toLowerCase() + " ");
        joinButton.performClick();
        HomeTest.await(() -> screen.rows.getChildCount() == 1);
        // The row text is the game title, three spaces and the sender's name, for example the
        // STACK title followed by "   Cy".
        assertEquals(hub.getString(R.string.gt_stack) + "   Cy", ((TextView) screen.rows.getChildAt(0)).getText().toString());

        screen.codeInput.setText("ZZZZZ0");
        joinButton.performClick();
        String refused = screen.getString(R.string.chl_code_unknown);
        // The refusal comes after the server replies, so the latest toast is polled until it shows
        // the refusal text.
        HomeTest.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the earlier row as the only one.
        assertEquals(1, screen.rows.getChildCount());
    }
}
