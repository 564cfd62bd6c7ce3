package com.mh.xiaomilauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceHelper;

/** StartupTask 4's grid refresh (pendAP): asked for once, on a later launch; the next start
 * finds its flag cleared and does not ask again. */
@RunWith(RobolectricTestRunner.class)
public class StartGridRefreshTest {

    @Test
    public void laterLaunchAsksForTheGridRefreshOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceHelper.setFirstLaunch(context, false);
        Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(PreferenceHelper.isRefreshGrid(context));

        PreferenceHelper.setRefreshGrid(context, false);
        Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(PreferenceHelper.isRefreshGrid(context));
    }
}
