/*
 * Drives the home activity under Robolectric to check the control centre panel. The tests cover
 * opening and closing by gesture and back, paging, quick tiles, sliders, the notification list and
 * the music widget's playlist. Before each test, startHome fakes a camera with a flash, stores the
 * gesture row that makes a downward swipe open the panel, builds MainActivity, waits for it to
 * load that setting and pulls down once, so every test starts with the panel open. After each
 * test, closeDatabase resets the service's static state, stops the activity's executor and drops
 * the app's database. Touches are built as MotionEvents and sent through the activity's
 * dispatchTouchEvent.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.panel.ControlCenter;

import android.Manifest;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import desktop.CustomViews.DesktopWidgets;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

/** The control centre, opened by a pull down on the home MainActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class ControlCentreTest {
    /**
     * Package-private so ControlCentreMediaTest, which runs startHome on its own instance, can
     * reach the activity and panel.
     */
    MainActivity activity;
    ControlCenter cc;

    @Before
    public void startHome() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FlashlightIconTest.freshProcess();
        // Camera "0" reports a flash unit, so the flashlight tile has a torch to switch;
        // tilesToggleWifiBluetoothTorchAndAirplane later reads that camera's torch mode back.
        android.hardware.camera2.CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) org.robolectric.shadow.api.Shadow.extract(flash)).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", flash);
        // "Swipe down for control center" on, as Launcher settings stores it.
        GestureDataTable on = new GestureDataTable();
        on.setGestureData("Swipe down", "function", "Open control center");
        // The row is inserted on a separate thread, and get() blocks until the insert is done, so
        // the row is stored before the activity is built.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> FileExplorerApp.getDatabase().gestureDataDAO().insert(on)).get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        cc = activity.controlCenter;
        // The flag is polled until it is true, so pullDown is not sent before the activity has
        // applied the setting.
        HomeTest.await(() -> activity.swipeDownOpensPanel);
        pullDown();
    }

    @After
    public void closeDatabase() {
        // Static service state outlives the test instance; clearing it keeps one test's
        // notifications and listener out of the next test.
        NotificationService.notifications.clear();
        NotificationService.listener = null;
        // Stops the activity's executor, and the static database field is set to null so
        // FileExplorerApp holds no database from this test.
        activity.executor.shutdownNow();
        ReflectionHelpers.setStaticField(FileExplorerApp.class, "database", null);
    }

    /**
     * A fast downward swipe at x 200 from y 100 to 900: DOWN, two MOVEs and UP, 10 ms apart. The
     * looper is not idled between events, so the whole gesture arrives before any animation runs.
     */
    private void pullDown() {
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 300, 600, 900};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, 200, ys[i], 0));
        }
    }

    /** A finger moved through the window at x over the ys, the frames drawn between its events. */
    static void drag(MainActivity activity, float x, float... ys) {
        // The first point is DOWN, the last is UP and the rest are MOVE, 10 ms apart in event
        // time. Two equal ys make a tap; a single y would send only DOWN.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, ys[i], 0));
            // 20 ms of main-looper time per event lets animations and layout advance between
            // events.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Flings up over the open panel (on the brightness slider, on its background) are the panel's; closed, the home's opens the start menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void flingsUpOverTheOpenPanelAreItsOwn() {
        // Lets the opening animation finish so the slider sits in its final place on screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int[] at = new int[2];
        cc.brightnessFrame.getLocationOnScreen(at);
        // Drags up along the brightness slider from 2 px above its bottom to 2 px below its top;
        // the panel must still be showing afterwards.
        drag(activity, at[0] + 10, at[1] + cc.brightnessFrame.getHeight() - 2, at[1] + 100, at[1] + 2);
        assertTrue(cc.isShowing());
        int h = activity.dummy_view.getHeight();
        // A fling up from 40 px above the bottom of dummy_view closes the panel and does not open
        // the start menu.
        drag(activity, 540, h - 40, h - 140, h - 240);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(cc.isShowing());
        assertFalse(activity.binding.rlStartMenu.getVisibility() == View.VISIBLE);
        // With the panel closed, an upward drag at x 200 from y 1200 to 600 reaches the home and
        // opens the start menu.
        drag(activity, 200, 1200, 900, 600);
        assertEquals(View.VISIBLE, activity.binding.rlStartMenu.getVisibility());
    }

    static void waitForService() throws Exception {
        // Blocks until an empty task has run on NotificationService.executor, then runs everything
        // queued on the main looper, before the caller asserts.
        NotificationService.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StatusBarNotification post(NotificationService service, int id, String title, String group, PendingIntent content,
                                       android.app.Notification.Action action) throws Exception {
        // Builds a notification on channel "chat" with the text "hello " plus id and posts it as
        // this app, with a post time of now plus id. A higher id therefore gets a later post time:
        // with Ann at id 1 and Bob at id 2, Bob is the newer one.
        android.app.Notification.Builder builder = new android.app.Notification.Builder(activity, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText("hello " + id)
                .setContentIntent(content).setGroup(group);
        // An action is added only when one is passed; null leaves the notification without
        // actions.
        if (action != null) builder.addAction(action);
        StatusBarNotification sbn = new StatusBarNotification(activity.getPackageName(), activity.getPackageName(), id, null,
                Process.myUid(), 0, builder.build(), Process.myUserHandle(), null, System.currentTimeMillis() + id);
        // Also added to the shadow's active list, so getActiveNotifications on the service
        // includes it.
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        waitForService();
        return sbn;
    }

    @Test
    public void pullDownOpensAndBackCloses() {
        assertTrue(cc.isShowing());
        // The spring settles open on the pager's page (1, the controls) and closes to -1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Page 1 is the controls page, and a spring position of 1f means it is at rest there.
        assertEquals(1, activity.lastPanelPage);
        assertEquals(1f, activity.panelSpring.position, 0f);
        // Back only starts the close animation, so the panel still shows until the looper runs.
        activity.onBackPressed();
        assertTrue(cc.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(cc.isShowing());
        // -1 marks the panel as closed.
        assertEquals(-1, activity.lastPanelPage);
        // Pulling down again reopens the panel, so closing leaves the gesture working.
        pullDown();
        assertTrue(cc.isShowing());
    }

    @Test
    public void swipeRightPagesToTheNotifications() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // y is 5 px above the pager's bottom edge.
        int w = activity.controlPager.getWidth(), y = activity.controlPager.getHeight() - 5;
        // A rightward drag from 10% to 90% of the pager's width, four events with no idling
        // between them.
        float[] xs = {w * 0.1f, w * 0.3f, w * 0.6f, w * 0.9f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, xs[i], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Page 0 is the notifications page; once it is shown, the controls page (child 1) is
        // hidden.
        assertEquals(0, activity.controlPager.getPage());
        assertEquals(0, activity.lastPanelPage);
        assertFalse(activity.controlPager.getChildAt(1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapBelowTheControlsCloses() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int y = activity.controlPager.getHeight() - 5;
        // A tap, down and up at one point: horizontally centred and 5 px above the pager's bottom.
        drag(activity, activity.controlPager.getWidth() / 2f, y, y);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(cc.isShowing());
    }

    @Test
    public void tapOnTheNotificationsPageBackgroundCloses() {
        // Jumps to the notifications page without animation, then taps its empty background.
        activity.controlPager.setPage(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        int x = activity.controlPager.getWidth() / 2, y = activity.controlPager.getHeight() - 5;
        // Down and up 50 ms apart at the same point form a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(cc.isShowing());
    }

    @Test
    public void smallButtonsOpenTheCalculatorAndTheStartMenu() {
        ((View) cc.buttonGrid.buttons.get("calculator")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The calculator category is carried on the started intent's selector, not on the intent
        // itself.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_CALCULATOR));
        ((View) cc.buttonGrid.buttons.get("more")).performClick();
        assertEquals(View.VISIBLE, activity.binding.rlStartMenu.getVisibility());
    }

    /** FileUtils3.openNotificationSettings: the listener settings, pointed at the app's NotificationService. */
    @Test
    public void notificationAccessRowOpensTheListenerSettings() {
        cc.binding.rlEnableNoti.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName() + "/" + com.mh.xiaomilauncher.notifications.NotificationService.class.getName(),
                started.getStringExtra(":settings:fragment_args_key"));
    }

    @Test
    public void tilesToggleWifiBluetoothTorchAndAirplane() throws InterruptedException {
        // Each toggle is compared with the state before the click, so the check holds whichever
        // way the shadow starts.
        WifiManager wifi = activity.getSystemService(WifiManager.class);
        boolean wifiWas = wifi.isWifiEnabled();
        cc.tile("wifi").performClick();
        assertEquals(!wifiWas, wifi.isWifiEnabled());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean btWas = bluetooth.isEnabled();
        cc.tile("bluetooth").performClick();
        assertEquals(!btWas, bluetooth.isEnabled());

        cc.tile("flashlight").performClick();
        // The torch is switched on a worker thread (DispatchRunnable 10); the tile follows the system's callback.
        HomeTest.await(() -> "On".contentEquals(cc.tile("flashlight").getStatus().getText()));
        // Camera "0" is the one registered in startHome.
        assertTrue(shadowOf(activity.getSystemService(CameraManager.class)).getTorchMode("0"));
        assertEquals("On", cc.tile("flashlight").getStatus().getText().toString());

        cc.tile("airplane").performClick();
        // Airplane mode is written to the global setting as 1, and the tile's on flag follows it.
        assertEquals(1, Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        assertTrue(cc.tile("airplane").on);
    }

    @Test
    public void soundSliderSetsVolume() {
        // The slider's value is used directly as the music stream's volume index: 3 gives 3.
        cc.soundFrame.bar.setValue(3);
        assertEquals(3, activity.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The brightness slider writes and reads the setting on one scale (MainActivityTask's square-root curve). */
    @Test
    public void brightnessSliderReadsBackWhatItWrote() {
        // Writing 128 stores 64 in the system setting. After the panel is closed and reopened,
        // reading 64 back must show 128 again, so both directions use the same scale.
        cc.brightnessFrame.bar.setValue(128);
        assertEquals(64, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pullDown();
        assertEquals(128, cc.brightnessFrame.bar.getValue());
        assertEquals(64, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void dragOnTheSoundFrameSetsVolumeFromTheFingersHeight() {
        assertTrue(cc.soundFrame.bar.icon != null);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Idled so the frame is laid out and has a height to touch within.
        shadowOf(Looper.getMainLooper()).idle();
        int h = cc.soundFrame.getHeight();
        assertTrue(h > 0);
        long t = SystemClock.uptimeMillis();
        // Down on the frame's bottom row (h - 1) marks it pressed; up at its top (y 0) clears
        // pressed and sets the volume to the stream's maximum.
        cc.soundFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, h - 1, 0));
        assertTrue(cc.soundFrame.pressed);
        cc.soundFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 0, 0));
        assertFalse(cc.soundFrame.pressed);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void postedNotificationsAreGroupedOpenedRepliedDismissedAndCleared() throws Exception {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onListenerConnected();
        // The content intent is immutable; the reply intent is mutable because the reply text is
        // filled into it when sent.
        PendingIntent open = PendingIntent.getActivity(activity, 1, new Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent replyIntent = PendingIntent.getBroadcast(activity, 2, new Intent("reply.chat"), PendingIntent.FLAG_MUTABLE);
        android.app.Notification.Action reply = new android.app.Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("text").build()).build();
        // Two notifications in group "chat" and one in "mail" should make two rows: a group of two
        // and a single row.
        post(service, 1, "Ann", "chat", open, reply);
        post(service, 2, "Bob", "chat", open, reply);
        StatusBarNotification other = post(service, 3, "Mail", "mail", open, null);

        assertEquals(2, cc.rows.size());
        // Row order is not asserted, so the group row is found with isGroup.
        NotificationRow chat = cc.rows.get(0).isGroup() ? cc.rows.get(0) : cc.rows.get(1);
        assertEquals(2, chat.children.size());
        // Bob, posted later than Ann, leads the group.
        assertEquals("Bob", chat.lead.tv_title.toString());

        // Reply from the list: open the stack, expand Bob's card, pick its Reply action, type and send.
        RecyclerView list = cc.binding.rvNotifications;
        layOut(list);
        // The stack is whichever of the first two adapter items is grouped; the other item is
        // mail.
        int stack = cc.rowAdapter.items.get(0).grouped ? 0 : 1;
        // Clicking the stack opens it, and Bob's card then follows at stack + 1.
        list.findViewHolderForAdapterPosition(stack).itemView.performClick();
        layOut(list);
        View bob = list.findViewHolderForAdapterPosition(stack + 1).itemView;
        bob.findViewById(R.id.noti_expand_button).performClick();
        layOut(list);
        // Rows can be rebound after each click, so the view is looked up again after every layout.
        bob = list.findViewHolderForAdapterPosition(stack + 1).itemView;
        ((android.view.ViewGroup) bob.findViewById(R.id.notification_action_container)).getChildAt(0).performClick();
        layOut(list);
        bob = list.findViewHolderForAdapterPosition(stack + 1).itemView;
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has idled, the reply field must hold focus.
        assertTrue(bob.findViewById(R.id.ed_reply).hasFocus());
        ((EditText) bob.findViewById(R.id.ed_reply)).setText("hi");
        bob.findViewById(R.id.iv_send_reply).performClick();
        // Sending fires the reply broadcast, whose intent carries the typed "hi" under the
        // RemoteInput key "text".
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("hi", RemoteInput.getResultsFromIntent(sent).getCharSequence("text").toString());

        // Opening the lead starts its content intent, which has the action "open.chat".
        cc.open(chat.lead);
        assertEquals("open.chat", shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        // Removing the mail notification leaves the chat group as the only row.
        service.onNotificationRemoved(other);
        waitForService();
        assertEquals(1, cc.rows.size());

        // Clear all empties the rows and shows the empty message.
        cc.binding.ivClearAll.performClick();
        assertEquals(0, cc.rows.size());
        assertEquals(View.VISIBLE, cc.binding.tvNoNotification.getVisibility());
    }

    private static void layOut(RecyclerView list) {
        // Measures and lays out the list at 800 by 1600 px. RecyclerView creates view holders only
        // during layout, so findViewHolderForAdapterPosition needs this after every change.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
    }

    @Test
    public void aStackOpensIntoItsGroupTheHeaderClosesItAndClearDismisses() throws Exception {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onListenerConnected();
        PendingIntent open = PendingIntent.getActivity(activity, 1, new Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE);
        post(service, 1, "Ann", "chat", open, null);
        post(service, 2, "Bob", "chat", open, null);
        post(service, 3, "Mail", "mail", open, null);
        RecyclerView list = cc.binding.rvNotifications;
        layOut(list);
        // While closed, the list holds two items: the chat stack and mail.
        assertEquals(2, list.getAdapter().getItemCount());
        int stack = cc.rowAdapter.items.get(0).grouped ? 0 : 1;
        list.findViewHolderForAdapterPosition(stack).itemView.performClick();
        layOut(list);
        // While open, the list holds four items: a header in the stack's place, Ann, Bob and mail.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(cc.rowAdapter.items.get(stack).isHeader);
        // Clicking the header closes the group, back to two items.
        list.findViewHolderForAdapterPosition(stack).itemView.performClick();
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());

        // The items sit at positions 0 and 1, so mail is at whichever position the stack is not.
        int mail = 1 - stack;
        list.findViewHolderForAdapterPosition(mail).itemView.findViewById(R.id.noti_clear_button).performClick();
        // The mail row's clear button removes it from the active notifications: three become two.
        assertEquals(2, service.getActiveNotifications().length);
    }

    /**
     * Returns the DataSource of the widget's song whose title matches exactly, or null if no song
     * has that title.
     */
    private DataSource source(String title) {
        for (com.mh.xiaomilauncher.model.SongModel song : activity.musicWidget.songs) {
            if (song.getmTitle().equals(title)) return DataSource.toDataSource(song.getmData());
        }
        return null;
    }

    @Test
    public void musicWidgetPlaylistFiltersAndPlaysThePickedSong() throws Exception {
        // Audio read permission is granted so the widget's song query can see the three songs
        // inserted below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        for (String title : new String[]{"Autumn", "Blue", "Coast"}) {
            android.content.ContentValues song = new android.content.ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, title);
            song.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
            song.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        // Every data source is given a 60000 ms duration, so the shadow player can prepare any
        // song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Back closes the open panel before the widget is added to the current desktop page.
        activity.onBackPressed();
        activity.desktopWidgets.addLauncherWidget(DesktopWidgets.MUSIC, activity.desktopView.pageNo);
        // Waits until the widget exists and has picked a song, which is when currentIndex is no
        // longer -1.
        HomeTest.waitFor(() -> activity.musicWidget != null && activity.musicWidget.currentIndex != -1);
        List<View> frames = DesktopWidgets.hosts(activity.desktopView);
        // The newly added widget is the last host on the desktop.
        View widget = frames.get(frames.size() - 1);
        MediaPlayer player = activity.musicWidget.mediaPlayer;
        // The first song, Autumn, is the one loaded at start.
        assertEquals(source("Autumn"), shadowOf(player).getDataSource());

        widget.findViewById(R.id.iv_playlist).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_field)).setText("bl");
        // Idled so the filtered result reaches the list before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_music_playlist);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        assertEquals(source("Blue"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The index is Blue's place in the full list, 1, not its place 0 in the filtered list.
        assertEquals(1, activity.musicWidget.currentIndex);
    }
}
