package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MainActivityTask;

/** The home's brightness read (MainActivityTask's default, homeP2): the control centre's slider shows the setting on its curve. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrightnessTaskTest {
    private MainActivity home;

    @After
    public void stopWork() {
        home.executor.shutdownNow();
    }

    @Test
    public void brightnessReadSetsTheSliderOnItsCurve() {
        Context context = ApplicationProvider.getApplicationContext();
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        home = controller.get();
        controller.setup();
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 64);
        home.brightnessBusy.set(true);
        new MainActivityTask(home, (byte) 17).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.brightnessBusy.get());
        assertEquals(128, home.controlCenter.brightnessFrame.bar.getValue());
    }
}
