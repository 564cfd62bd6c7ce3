package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import desktop.CustomViews.DesktopWidgets;
import desktop.widgets.SafeAnalogClock;

/**
 * The launcher's analog clock, added from the home's widget menu, shows the time and keeps it. The
 * clock's package is instrumented so that its System.currentTimeMillis() is Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "desktop.widgets")
public class WidgetsAnalogClockTest {
    private final WidgetsTest home = new WidgetsTest();

    @Before
    public void startHome() throws InterruptedException {
        home.startHome();
    }

    @After
    public void stopHome() {
        home.closeDatabase();
    }

    /** The hour and minute hands stand at the time of Robolectric's clock. */
    private static void assertShowsNow(SafeAnalogClock clock) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(ShadowSystem.currentTimeMillis());
        assertEquals(now.get(Calendar.HOUR) + ":" + now.get(Calendar.MINUTE), (int) clock.hours + ":" + (int) clock.minutes);
    }

    @Test
    public void analogClockShowsTheTimeAndMovesOn() throws Exception {
        // Robolectric never tells the window it is shown, and the date (a TextClock) only shows in a shown window.
        home.activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        View frame = home.addLauncherWidget(DesktopWidgets.ANALOG_CLOCK);
        SafeAnalogClock clock = frame.findViewById(R.id.analog_clock);
        assertShowsNow(clock);
        assertEquals(DateFormat.format("EEE d", ShadowSystem.currentTimeMillis()).toString(), WidgetsTest.text(frame, R.id.week_text));
        // An hour and a minute pass at once; the clock's pending tick then runs.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsNow(clock);
    }

    @Test
    public void analogClockFollowsATimeZoneChange() throws Exception {
        SafeAnalogClock clock = home.addLauncherWidget(DesktopWidgets.ANALOG_CLOCK).findViewById(R.id.analog_clock);
        TimeZone before = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone(before.getRawOffset() == 5 * 3600000 ? "GMT+09:00" : "GMT+05:00"));
            home.activity.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertShowsNow(clock);
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
