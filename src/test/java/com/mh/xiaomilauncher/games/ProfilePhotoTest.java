/*
 * Checks that an unreadable picked photo leaves the profile screen usable. The callback is given a
 * file URI inside the cache directory that is never written, so the read fails. The test then
 * waits for the background work and drains the main looper, and expects the busy flag cleared and
 * the invalid-photo toast shown.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.mh.apps.m.launcher.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LeaderboardResultCallback;

/** A picked profile photo that cannot be read (DeferredTaskRunner 3, then 2) is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @Test
    public void unreadablePhotoIsRefusedAndFreesTheScreen() throws Exception {
        PlayerProfileActivity activity = Robolectric.buildActivity(PlayerProfileActivity.class).setup().get();
        new LeaderboardResultCallback(activity, (byte) 2).accept(Uri.fromFile(new java.io.File(activity.getCacheDir(), "missing.jpg")));
        // An empty task submitted to the same executor is awaited, up to five seconds, as a
        // barrier behind the work the callback handed to it.
        PlayerProfileActivity.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Work posted back to the main thread runs only when Robolectric's main looper is idled.
        // Without this step the checks below would still see the earlier state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.busy);
        assertEquals(activity.getString(R.string.lb_photo_invalid), ShadowToast.getTextOfLatestToast());
    }
}
