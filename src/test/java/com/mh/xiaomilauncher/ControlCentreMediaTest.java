/*
 * Checks that the control centre's media controls send play and pause to a media session. Each
 * session is faked by a proxy controller that records transport commands and is registered through
 * Robolectric's MediaSessionManager shadow. Playback state and metadata are set on the
 * MediaController's shadow. Home start-up and cleanup come from a ControlCentreTest instance,
 * whose startHome and closeDatabase are called from this class's own @Before and @After methods,
 * so each test starts with the panel pulled down.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.notifications.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The control centre's media row plays and pauses the active media session. */
@RunWith(RobolectricTestRunner.class)
public class ControlCentreMediaTest {
    /**
     * Held rather than extended, so JUnit does not rerun its tests here; its activity and panel
     * fields are read directly.
     */
    private final ControlCentreTest home = new ControlCentreTest();

    @Before
    public void startHome() throws Exception {
        home.startHome();
    }

    @After
    public void closeDatabase() {
        home.closeDatabase();
    }

    /** A player's session as the system hands it out: its controller records the commands sent to it. */
    private static MediaSession.Token session(List<String> commands) {
        // One fixed binder per session, returned for every asBinder call.
        Binder binder = new Binder();
        ISessionController player = (ISessionController) Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) return binder;
                    // Only play and pause are recorded, by method name, in call order.
                    if (method.getName().equals("play") || method.getName().equals("pause")) commands.add(method.getName());
                    Class<?> type = method.getReturnType();
                    // Every other call gets the zero value of its return type. A proxy that
                    // returns null for a primitive return type throws NullPointerException, so
                    // boolean, int and long need false, 0 and 0L, and object types get null.
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return type == long.class ? (Object) 0L : null;
                });
        // The token carries this process's uid, the same uid the test's notifications use.
        return new MediaSession.Token(Process.myUid(), player);
    }

    @Test
    public void mediaRowPlaysAndPausesTheActiveSession() throws Exception {
        MainActivity activity = home.activity;
        List<String> commands = new ArrayList<>();
        MediaSession.Token token = session(commands);
        MediaController controller = new MediaController(activity, token);
        // Set to playing, so the first tap on the row is expected to send pause.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Coast").build());
        // Registered with the session manager, so session lookups made through it find this
        // controller.
        shadowOf(activity.getSystemService(MediaSessionManager.class)).addController(controller);

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onListenerConnected();
        // The song's notification carries the fake session's token in its MediaStyle, with the
        // same title and artist as the metadata.
        android.app.Notification song = new android.app.Notification.Builder(activity, "music")
                .setSmallIcon(android.R.drawable.ic_media_play).setContentTitle("Blue").setContentText("Coast")
                .setStyle(new android.app.Notification.MediaStyle().setMediaSession(token)).build();
        StatusBarNotification sbn = new StatusBarNotification(activity.getPackageName(), activity.getPackageName(), 7, null,
                Process.myUid(), 0, song, Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        // Lets the service's executor and the main looper finish before the list is read.
        ControlCentreTest.waitForService();

        RecyclerView media = home.cc.binding.rvMediaNotifications;
        // Measured and laid out at 800 by 400 px so the RecyclerView binds its first row; without
        // that, getChildAt(0) has nothing to return.
        media.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        media.layout(0, 0, 800, 400);
        View play = media.getChildAt(0).findViewById(R.id.civ_senderIcon);
        play.performClick();
        // Flipped to paused between the taps, so the second tap should send play, giving [pause,
        // play].
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 0).build());
        play.performClick();
        assertEquals("[pause, play]", commands.toString());

        // The media panel (MusicPanelView) shows the session and sends its own transport commands.
        home.cc.musicPanel.refreshSessions();
        // After refreshSessions, the panel shows "Blue" and "Coast" from the controller's
        // metadata.
        assertEquals("Blue", home.cc.musicPanel.titleView.getText().toString());
        assertEquals("Coast", home.cc.musicPanel.artistView.getText().toString());
        // The state is still paused, so the panel's own play button adds a third entry, play.
        home.cc.musicPanel.playButton.performClick();
        assertEquals("[pause, play, play]", commands.toString());
    }

    /** Dragged down on its background, the panel shows the music card whole; a tap on its Play plays the session. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dragDownShowsTheMusicCardAndItsPlayPlays() throws Exception {
        // At w360dp-h640dp and xxhdpi (3x), the window is 1080 by 1920 px, so x 540 is its
        // horizontal middle.
        MainActivity activity = home.activity;
        List<String> commands = new ArrayList<>();
        MediaController controller = new MediaController(activity, session(commands));
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 0).build());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Bar Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Testers").build());
        shadowOf(activity.getSystemService(MediaSessionManager.class)).addController(controller);
        // Runs one second of pending main-thread work and animation before any heights are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int h = activity.dummy_view.getHeight();
        // Starts 200 px above the bottom of dummy_view and moves down 40 px per event to 40 px
        // above it, with 20 ms of idling between events.
        ControlCentreTest.drag(activity, 540, h - 200, h - 160, h - 120, h - 80, h - 40);

        View card = home.cc.musicPanel, play = home.cc.musicPanel.playButton;
        assertEquals("The Testers", home.cc.musicPanel.artistView.getText().toString());
        // The card's bottom lies within ll_shortcuts' height, so no part of the card is cut off
        // below.
        assertTrue(card.getBottom() <= activity.ll_shortcuts.getHeight());
        int[] at = new int[2];
        play.getLocationOnScreen(at);
        // Down and up at the same point, the play button's centre, make a tap routed through the
        // activity like a real touch. The state is paused, so play is expected.
        ControlCentreTest.drag(activity, at[0] + play.getWidth() / 2f, at[1] + play.getHeight() / 2f, at[1] + play.getHeight() / 2f);
        assertEquals("[play]", commands.toString());
    }
}
