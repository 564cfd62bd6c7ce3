/*
 * Exercises the games hub's rewards and pro pass against a local games server that is started once
 * per class on port 8089. Each test builds a fresh GamesActivity through openHub, finds views by
 * the text they show, and checks the stored balance, pass and premium state. Static switches on
 * RewardedAd, Billing and PremiumStatus decide whether a video fills or a purchase goes through,
 * and tearDown turns all three off after each test. The two streak pass tests write the
 * pending-pass queue into preferences before the hub opens, and then wait for the server's answer
 * to appear on screen.
 */
package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import billing.Billing;
import server.LocalServer;
import unnamed.PassManager;
import unnamed.PlayerProgress;
import unnamed.PremiumStatus;

/** The games hub's rewards and pro pass: the daily reward, buying pro from the pass card, the progress card. */
@RunWith(RobolectricTestRunner.class)
public class GameRewardsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Started before any test so the hub's server calls, such as sending queued streak passes,
     * have something to answer them.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /**
     * Without this reset, a test that turned on fill or payment would leave ads filling or
     * purchases succeeding for the next test.
     */
    @After
    public void tearDown() {
        RewardedAd.testFill = false;
        Billing.testPaid = false;
        PremiumStatus.active = false;
    }

    /**
     * Builds the hub through its whole start-up with a plain intent, then lets a second of
     * main-looper work run so posted loading and layout steps are done before views are searched.
     */
    private GamesActivity openHub() {
        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class, new Intent(context, GamesActivity.class)).setup().get();
        idle();
        return hub;
    }

    /**
     * Advances the main looper's clock by one second and runs what falls due, which settles clicks
     * that post their work instead of doing it at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dailyRewardIsClaimedAfterTheRewardVideo() {
        GamesActivity hub = openHub();
        String claim = hub.getString(R.string.eng_reward_claim);
        assertNotNull(findText(hub.contentLayout, hub.getString(R.string.eng_reward, 20)));

        // No video to watch: nothing is granted.
        findText(hub.contentLayout, claim).performClick();
        idle();
        assertEquals(hub.getString(R.string.eng_video_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, hub.progressStore.getBalance());

        // With fill on, the same claim row plays the video and grants the 20 shown in the reward
        // label, storing today as the claim day so the row is not offered again today.
        RewardedAd.testFill = true;
        findText(hub.contentLayout, claim).performClick();
        idle();
        assertEquals(20, hub.progressStore.getBalance());
        assertEquals(PlayerProgress.today(), hub.progressStore.prefs.getLong("reward_day", 0L));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(hub.getString(R.string.games_reward_xp, 20, 20), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Claimed for today: the row is gone and the XP line counts the reward.
        assertNull(findText(hub.contentLayout, claim));
        assertNotNull(findText(hub.contentLayout, hub.getString(R.string.eng_xp, 20, 100)));
    }

    @Test
    public void proFromTheEndedPassCardIsOnlyGrantedWhenPaid() {
        // A pass that ran out an hour ago: the hub offers pro for life or by the month.
        Prefs.of(context).edit().putLong("pro_pass_until", System.currentTimeMillis() - 3600000L).apply();
        GamesActivity hub = openHub();

        // Lifetime is tried first, with payment still off, so the hub must report the pass not
        // bought and leave premium off.
        findText(hub.contentLayout, hub.getString(R.string.eng_pass_lifetime)).performClick();
        idle();
        assertEquals(hub.getString(R.string.games_pass_not_bought), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumStatus.isActive(hub));

        // Payment is switched on only now, so the monthly tap proves a paid purchase turns premium
        // on, while the lifetime tap above proves an unpaid one does not.
        Billing.testPaid = true;
        findText(hub.contentLayout, hub.getString(R.string.eng_pass_monthly)).performClick();
        idle();
        assertEquals(hub.getString(R.string.games_pass_bought), ShadowToast.getTextOfLatestToast());
        assertTrue(PremiumStatus.isActive(hub));
        // Pro players get no pass card.
        assertNull(findText(hub.contentLayout, hub.getString(R.string.eng_pass_title)));
    }

    @Test
    public void progressCardOpensTheBadges() {
        GamesActivity hub = openHub();
        // The level label sits two levels below the clickable card, so the click goes to its
        // grandparent; a change to the card's view nesting breaks this lookup.
        View card = (View) findText(hub.contentLayout, hub.getString(R.string.eng_level, 1)).getParent().getParent();
        card.performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(BadgesActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void streakPassGrantedByTheServerWaitsInTheWalletUntilStarted() throws Exception {
        // The player is named first through the profile screen, the same way the leaderboard tests
        // do it, before the hub talks to the server.
        GamesLeaderboardTest.nameThePlayer("Pia");
        // A 7-day streak queued its first pass (GameActivity.recordPlay); the hub sends it to the server.
        new PlayerProgress(context).prefs.edit().putString("pass_pending", "[{\"ms\":604800000,\"at\":1,\"streak\":7}]").apply();
        GamesActivity hub = openHub();
        String start = hub.getString(R.string.eng_pass_start);
        // The start button only shows once the server has answered, so the test polls for it
        // instead of idling a fixed time.
        HomeTest.await(() -> findText(hub.contentLayout, start) != null);
        // The ready line uses the plural resource with the streak length, 7, both as the quantity
        // and as the shown number.
        assertNotNull(findText(hub.contentLayout, hub.getResources().getQuantityString(R.plurals.eng_pass_ready, 7, 7)));
        // Until it is started the granted pass only waits; the start tap is what makes it active
        // and removes the button.
        assertFalse(PassManager.hasActivePass(hub));

        findText(hub.contentLayout, start).performClick();
        assertTrue(PassManager.hasActivePass(hub));
        assertNull(findText(hub.contentLayout, start));
    }

    @Test
    public void passQueuedWhileTheQueueIsSentStaysQueued() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Pia");
        PlayerProgress progress = new PlayerProgress(context);
        // The queued entry holds a pass of 604800000 ms, which is seven days of 86400000 ms,
        // granted at a streak of 7.
        progress.prefs.edit().putString("pass_pending", "[{\"ms\":604800000,\"at\":1,\"streak\":7}]").apply();
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        // This task waits on the latch for up to five seconds, keeping the Leaderboard executor
        // busy so the hub's send of the first pass is not done when the second pass is written.
        unnamed.Leaderboard.executor.execute(() -> { try { gate.await(5, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException ignored) { } });
        GamesActivity hub = openHub();
        // A second streak pass is queued while the first is on its way to the server.
        progress.prefs.edit().putString("pass_pending", "[{\"ms\":604800000,\"at\":1,\"streak\":7},{\"ms\":604800000,\"at\":2,\"streak\":14}]").apply();
        // Releasing the latch lets the send complete; only the entry that was actually sent may
        // leave the queue.
        gate.countDown();
        HomeTest.await(() -> findText(hub.contentLayout, hub.getString(R.string.eng_pass_start)) != null);
        // One entry, the streak-14 pass written during the send, must remain; clearing the whole
        // queue once the send succeeds would lose it.
        assertEquals(1, progress.getPendingPasses().length());
    }
}
