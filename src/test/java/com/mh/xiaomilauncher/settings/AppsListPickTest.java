/*
 * Installs one package, opens the apps list without extras and taps its first row. The list is
 * expected to finish with RESULT_OK and the tapped package in the "pkg" extra.
 */
package com.mh.xiaomilauncher.settings;

import static com.mh.xiaomilauncher.HomeTest.install;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.AppsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap in the apps list (as the dock menu's replace opens it) picks that app as the list's result (selectApp). */
@RunWith(RobolectricTestRunner.class)
public class AppsListPickTest {

    @Test
    public void tappedAppIsTheResult() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha", null);
        AppsListActivity list = Robolectric.buildActivity(AppsListActivity.class,
                new Intent(context, AppsListActivity.class)).setup().get();
        // Rows are bound only after the app list loads, so the tap waits for at least one child;
        // with only alpha installed here, row 0 is expected to be alpha.
        waitFor(() -> list.recyclerView.getChildCount() > 0);
        list.recyclerView.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("com.example.alpha", shadowOf(list).getResultIntent().getStringExtra("pkg"));
    }
}
