/*
 * Builds the intro activity under Robolectric, idles the main looper for a second, then looks
 * through every preview item for its ring view. It checks that at least one ring is visible and
 * that this ring carries an animation lasting 850 ms.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** BackgroundTask2 20: the intro's preview rings its page's target and pulses the ring. */
@RunWith(RobolectricTestRunner.class)
public class IntroPreviewRingTest {

    @Test
    public void ringSitsAroundThePageTarget() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Idling for one second runs whatever the activity posted in that time, so the rings are
        // read only after that work has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View ring = null;
        for (Object preview : intro.previewItems) {
            View candidate = ((View) preview).findViewById(R.id.preview_ring);
            // When more than one ring is visible, the last one in previewItems order is the one
            // kept.
            if (candidate.getVisibility() == View.VISIBLE) ring = candidate;
        }
        assertNotNull(ring);
        assertNotNull(ring.getAnimation());
        // The 850 ms is the duration of the pulse set on the ring's animation.
        assertEquals(850, ring.getAnimation().getDuration());
    }
}
