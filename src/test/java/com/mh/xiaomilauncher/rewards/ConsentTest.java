package com.mh.xiaomilauncher.rewards;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ConsentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the ads consent form is asked for and dismissed; ads may be requested afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void consentFormIsShownAndDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int shownBefore = UserMessagingPlatform.formsShown;
        AtomicReference<Boolean> canRequestAds = new AtomicReference<>();

        ConsentManager.getInstance(activity).gatherConsent(activity, canRequestAds::set);
        ShadowLooper.idleMainLooper();

        assertEquals(shownBefore + 1, UserMessagingPlatform.formsShown);
        assertTrue(canRequestAds.get());
    }
}
