/*
 * Checks the launcher's clock and music widgets as they show live values. A plain WidgetsTest
 * instance serves as a helper: it starts the home, adds a widget through the widget menu, and
 * cleans up. The clock test compares the TextClock's text with the framework clock formatted the
 * same way, before and after fake time moves on an hour. The music test puts two songs in the
 * MediaStore, gives every media player a 60 s length, and checks that the widget shows the first
 * title and moves to the second on Next.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

import desktop.CustomViews.DesktopWidgets;

/** The launcher's own clock and music widgets, added from the home's widget menu, show live values. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsLiveTest {
    private final WidgetsTest home = new WidgetsTest();

    @Before
    public void startHome() throws InterruptedException {
        // This sets battery, memory and first-launch state, then waits for the home's desktop.
        home.startHome();
    }

    @After
    public void stopHome() {
        // This stops the executor and clears the static database so the next test opens its own.
        home.closeDatabase();
    }

    /** The time as the framework's clock tells it (Robolectric's, which the test moves on). */
    private static String now() {
        // The pattern follows the same 24-hour setting a TextClock reads, giving for example
        // "14:05" in 24-hour form or "2:05 PM" otherwise.
        boolean is24 = DateFormat.is24HourFormat(app());
        // ShadowSystem.currentTimeMillis() is the clock the test advances, so this text moves in
        // step with the widget.
        return DateFormat.format(is24 ? "H:mm" : "h:mm a", ShadowSystem.currentTimeMillis()).toString();
    }

    private static String shown(View clock) {
        // A narrow no-break space (U+202F) before the AM/PM marker becomes a plain space, so the
        // text compares equal to now().
        return WidgetsTest.text(clock, R.id.textClock_time).replace('\u202f', ' ');
    }

    /**
     * This is the application context, used for the 24-hour setting, permissions and the content
     * resolver.
     */
    private static android.app.Application app() {
        return androidx.test.core.app.ApplicationProvider.getApplicationContext();
    }

    @Test
    public void clockShowsTheTimeAndTicks() throws Exception {
        // Robolectric never tells the window it is shown, and a TextClock only ticks in a shown window.
        home.activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        View clock = home.addLauncherWidget(DesktopWidgets.CLOCK);
        assertEquals(now(), shown(clock));
        // 61 minutes of fake time passes and the ticks due in it run, so both hour and minute have
        // changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals(now(), shown(clock));
    }

    @Test
    public void musicWidgetShowsTheSongNowPlaying() throws Exception {
        // Robolectric denies permissions by default, and the widget needs this one to query audio.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Each title becomes a music row under Music/ in external storage.
        for (String title : new String[]{"Autumn", "Blue"}) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, title);
            song.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
            song.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        // Every data source reports a 60000 ms length and a 0 ms prepare delay, so players prepare
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        View music = home.addLauncherWidget(DesktopWidgets.MUSIC);
        // Songs load off the main thread; an index of -1 means no song has been picked yet.
        HomeTest.waitFor(() -> home.activity.musicWidget.currentIndex != -1);
        // The test expects "Autumn" as the first song picked.
        assertEquals("Autumn", WidgetsTest.text(music, R.id.music_tv));

        // Next moves on to "Blue" and leaves the player playing.
        music.findViewById(R.id.iv_next).performClick();
        assertEquals("Blue", WidgetsTest.text(music, R.id.music_tv));
        assertTrue(home.activity.musicWidget.mediaPlayer.isPlaying());
    }
}
