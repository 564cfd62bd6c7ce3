/*
 * Writes a solid 64×64 PNG into the app's files directory and points theme_prefs' local_clock_bg
 * at it. It then adds an analog clock widget to a started home under two looks stored through
 * ImageLoader.store. For each clock it checks whether the dial bitmap shown is one that
 * BitmapCache.known holds. A WidgetsTest instance starts the home before each test and closes its
 * database after.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import desktop.CustomViews.DesktopWidgets;
import desktop.widgets.SafeAnalogClock;
import unnamed.BitmapCache;
import unnamed.ImageLoader;

/** A theme's own clock dial (theme_prefs local_clock_bg) is drawn in the home's icon look from Customize. */
@RunWith(RobolectricTestRunner.class)
public class LocalClockDialTest {
    /**
     * WidgetsTest serves here only as a helper: its activity is the home the widgets are added to.
     */
    private final WidgetsTest home = new WidgetsTest();

    @Before
    public void startHome() throws InterruptedException {
        home.startHome();
    }

    @After
    public void stopHome() {
        home.closeDatabase();
    }

    @Test
    public void localDialTakesTheHomeLook() throws Exception {
        File dial = new File(home.activity.getFilesDir(), "dial.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(dial)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit writes the preference synchronously, so the clock added below already finds the
        // dial path.
        home.activity.getSharedPreferences("theme_prefs", 0).edit().putString("local_clock_bg", dial.getPath()).commit();
        // The look is stored before the widget is added, since the test reads the clock's dial
        // right after adding it.
        ImageLoader.store(home.activity, 1, 1, 205f, 1f); // Customize's dark look
        SafeAnalogClock clock = home.addLauncherWidget(DesktopWidgets.ANALOG_CLOCK).findViewById(R.id.analog_clock);
        Bitmap shown = ((BitmapDrawable) clock.dial).getBitmap();
        // Being a key of BitmapCache.known is how the test tells that the dial was redrawn in the
        // home's look.
        assertTrue(BitmapCache.known.containsKey(shown));

        // The default look draws the dial as the theme gave it.
        ImageLoader.store(home.activity, 0, 1, 205f, 1f);
        SafeAnalogClock plain = home.addLauncherWidget(DesktopWidgets.ANALOG_CLOCK).findViewById(R.id.analog_clock);
        // Under look 0 a second clock must show a different bitmap, one that BitmapCache.known
        // does not hold.
        assertNotSame(shown, ((BitmapDrawable) plain.dial).getBitmap());
        assertTrue(!BitmapCache.known.containsKey(((BitmapDrawable) plain.dial).getBitmap()));
    }
}
