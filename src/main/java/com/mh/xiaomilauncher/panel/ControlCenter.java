package com.mh.xiaomilauncher.panel;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.notification.CustomMediaNotificationAdapter;
import unnamed.NotificationAdapter;
import com.mh.xiaomilauncher.databinding.ControlCenterBinding;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.util.ControlCenterTouchListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import desktop.CustomViews.BoxedVerticalSeekbar;
import unnamed.ButtonGridLayout;
import unnamed.ButtonListener;
import unnamed.MusicPanelView;
import unnamed.PanelActionListener;
import unnamed.PanelHostAdapter;
import unnamed.PanelProgressListener;
import unnamed.PanelSpring;
import unnamed.RedrawCallback;
import unnamed.ProgressIconFrame;

/**
 * The home's control centre (pull down): quick toggles, brightness and volume sliders, the media
 * sessions and the notifications from NotificationService, grouped by their group key.
 */
public class ControlCenter {
    public final MainActivity activity;
    public final ControlCenterBinding binding;
    public final ArrayList<NotificationRow> rows = new ArrayList<>();
    public final ArrayList<Notification> mediaList = new ArrayList<>();
    public final NotificationAdapter rowAdapter;
    public final CustomMediaNotificationAdapter mediaAdapter;
    public final PanelGridView tileGrid;
    public final MusicPanelView musicPanel;
    public final ButtonGridLayout buttonGrid;
    public final ProgressIconFrame brightnessFrame;
    public final ProgressIconFrame soundFrame;
    /** The switch tiles by key, in their first order. */
    public final LinkedHashMap<String, View> tiles = new LinkedHashMap<>();

    /** Registered by the home's startup wiring (StartupTask 4). */
    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNotifications();
        }
    };

    private final unnamed.TorchStateListener torchStateListener = new unnamed.TorchStateListener();

    /** torch: a torch change (TorchStateListener's ContextTask 6) redraws the flashlight tile. */
    private final java.util.function.Consumer<Object> torchEvents = event -> {
        if (event instanceof unnamed.ContextTask && ((unnamed.ContextTask) event).kind == 6) refreshTiles();
    };

    public ControlCenter(MainActivity activity, ViewGroup parent) {
        this.activity = activity;
        binding = ControlCenterBinding.inflate(activity.getLayoutInflater(), parent, true);
        binding.getRoot().setVisibility(View.GONE);
        activity.ll_control_center = binding.getRoot();
        activity.ll_shortcuts = binding.llShortcuts;
        activity.ll_hidden_controls = binding.llHiddenControls;
        activity.dummy_view = binding.dummyView;
        // The pager over the notifications (page 0) and the controls (page 1); the spring opens and closes it.
        activity.controlPager = binding.getRoot().findViewById(R.id.control_pager);
        activity.controlPager.setHost(new PanelHostAdapter(activity));
        activity.panelSpring = new PanelSpring(new PanelProgressListener(activity), new RedrawCallback(activity));
        activity.panelTouchGroup = binding.rvMediaNotifications;
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        activity.fullHeight = screen * 3 / 5;
        activity.halfHeight = screen * 2 / 5;

        ControlCenterTouchListener touchListener = new ControlCenterTouchListener(activity);
        binding.llShortcuts.setOnTouchListener(touchListener);
        binding.dummyView.setOnTouchListener(touchListener);

        binding.llSettings.setOnClickListener(v -> openSettings(Settings.ACTION_SETTINGS));
        binding.llSettingsHidden.setOnClickListener(v -> openSettings(Settings.ACTION_SETTINGS));
        binding.ivSystemSettings.setOnClickListener(v -> openSettings(Settings.ACTION_SETTINGS));
        binding.rlEnableNoti.setOnClickListener(v -> {
            hide();
            unnamed.FileUtils3.openNotificationSettings(activity);
        });
        binding.ivClearAll.setOnClickListener(v -> clearAll());

        // The switch tiles (PanelTileView, in the layout's places ll_*) sit in the tile grid; a long press on one
        // starts edit mode, where they are dragged. Mode 3 tiles show on/off as their status.
        addTile("wifi", binding.llWifi, binding.tvWifi, 3, v -> toggleWifi());
        addTile("bluetooth", binding.llBluetooth, binding.tvBluetooth, 3, v -> toggleBluetooth());
        addTile("data", binding.llData, binding.tvData, 1, v -> openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS));
        addTile("flashlight", binding.llFlash, binding.tvFlash, 3, new PanelActionListener(activity, (byte) 10));
        addTile("airplane", binding.llAirplane, binding.tvAirplane, 3, v -> toggleAirplane());
        addTile("rotate", binding.llRotate, binding.tvRotate, 3, v -> toggleSystem(Settings.System.ACCELEROMETER_ROTATION));
        addTile("brightness", binding.llBrightness, binding.tvBrightness, 3, v -> toggleSystem(Settings.System.SCREEN_BRIGHTNESS_MODE));
        addTile("sound", binding.llSound, binding.tvSound, 3, v -> toggleRinger());
        addTile("hotspot", binding.llHotspot, binding.tvHotspot, 1, v -> openSettings(Settings.ACTION_WIRELESS_SETTINGS));
        addTile("location", binding.llLocation, binding.tvLocation, 1, v -> openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        tileGrid = new PanelGridView(activity);
        tileGrid.setTiles(tiles);
        for (View tile : tiles.values()) {
            tile.setOnLongClickListener(v -> {
                setEditMode(true);
                return true;
            });
        }
        // PanelGridFrame hands a touch no tile took to the tile whose bounds hold it.
        PanelGridFrame gridFrame = new PanelGridFrame(activity);
        gridFrame.addView(tileGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.llShortcuts.addView(gridFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The media panel (the active session's title, artist and transport) sits under the tiles: a drag down on the
        // page's background (dummy_view) pulls ll_shortcuts from halfHeight to fullHeight, which shows it whole.
        float density = activity.getResources().getDisplayMetrics().density;
        musicPanel = new MusicPanelView(activity, new ComponentName(activity, NotificationService.class), 20 * density);
        binding.llShortcuts.addView(musicPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(130 * density)));
        activity.panelTouchView = musicPanel;
        // The small round buttons (calculator, timer, do not disturb, NFC, the start menu) under the sliders.
        buttonGrid = new ButtonGridLayout(activity, 20 * density);
        buttonGrid.setListener(new ButtonListener(activity));
        buttonGrid.addButton("calculator", R.drawable.panel_ic_calculator, activity.getString(R.string.panel_button_calculator), false);
        buttonGrid.addButton("timer", R.drawable.tool_ic_countdown, activity.getString(R.string.panel_button_timer), false);
        buttonGrid.addButton("dnd", R.drawable.panel_ic_dnd, activity.getString(R.string.panel_button_dnd), false);
        buttonGrid.addButton("nfc", R.drawable.panel_ic_nfc, activity.getString(R.string.panel_button_nfc), false);
        buttonGrid.addButton("more", R.drawable.more_icon, activity.getString(R.string.panel_button_more), false);
        ((ViewGroup) binding.llHiddenControls.getParent()).addView(buttonGrid, 1, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(120 * density)));
        // A tap on the pages' background closes the panel (below the tiles, or anywhere on the notifications); the
        // controls page's background (dummy_view) also takes the drags and flings (ControlCenterTouchListener): down to
        // full height, up to half height, then closed.
        activity.controlPager.setOnClickListener(new PanelActionListener(activity, (byte) 3));

        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The sliders are the panel's ProgressIconFrames (a bar with its icon drawn inside) in the layout's places.
        brightnessFrame = sliderFrame(binding.sbBrightness, R.drawable.bright, 0, R.string.volume_brightness);
        soundFrame = sliderFrame(binding.sbSound, R.drawable.sound_black_01, 1, R.string.volume_sound);
        soundFrame.bar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        brightnessFrame.bar.setMax(255);
        soundFrame.bar.setOnBoxedPointsChangeListener(new SliderListener(
                points -> audio.setStreamVolume(AudioManager.STREAM_MUSIC, points, 0)));
        brightnessFrame.bar.setOnBoxedPointsChangeListener(new SliderListener(points -> {
            if (Settings.System.canWrite(activity)) {
                // The slider is on MainActivityTask's square-root curve (its default reads it): the setting is its square.
                Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, Math.round(points * points / 255f));
            }
        }));

        binding.rvNotifications.setLayoutManager(new LinearLayoutManager(activity));
        rowAdapter = new NotificationAdapter(activity, rows);
        binding.rvNotifications.setAdapter(rowAdapter);
        mediaAdapter = new CustomMediaNotificationAdapter(activity, mediaList);
        mediaAdapter.playPauseListener = v -> {
            playPauseMedia();
            mediaAdapter.notifyDataSetChanged();
        };
        binding.rvMediaNotifications.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvMediaNotifications.setAdapter(mediaAdapter);

        CameraManager camera = activity.getSystemService(CameraManager.class);
        try {
            // torch: the flashlight's state (FlashlightState) follows the system's torch; the tile follows it.
            unnamed.AppContext.context = activity.getApplicationContext();
            unnamed.EventBus.subscribers.add(torchEvents);
            camera.registerTorchCallback(torchStateListener, activity.handler);
        } catch (Exception ignored) {
        }
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
        activity.setPanelProgress(activity.panelSpring.position);
        activity.panelSpring.animateTo(1f);
        ((ViewGroup.LayoutParams) binding.llShortcuts.getLayoutParams()).height = activity.halfHeight;
        binding.llHiddenControls.setVisibility(View.GONE);
        setWeightSum(5.0f, View.VISIBLE, View.GONE);
        refreshTiles();
        refreshSliders();
        loadNotifications();
        NotificationService.refresh();
        musicPanel.setActive(true);
    }

    /** Tiles being arranged: the grid takes the drags and the pages stay put. */
    public void setEditMode(boolean on) {
        tileGrid.setEditMode(on);
        activity.panelPagingDisabled = on;
    }

    /** Closes the panel: the spring runs to 0, then onClosed takes it down. */
    public void hide() {
        setEditMode(false);
        activity.panelSpring.animateTo(0f);
    }

    public void onClosed() {
        binding.getRoot().setVisibility(View.GONE);
        musicPanel.setActive(false);
    }

    public void release() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(notificationReceiver);
        unnamed.EventBus.subscribers.remove(torchEvents);
        activity.getSystemService(CameraManager.class).unregisterTorchCallback(torchStateListener);
    }

    /** Half height shows the settings tile in the top row, full height in the hidden row. */
    public void setWeightSum(float weightSum, int settingsVisibility, int hiddenSettingsVisibility) {
        binding.llWeight.setWeightSum(weightSum);
        binding.llSettings.setVisibility(settingsVisibility);
        binding.llSettingsHidden.setVisibility(hiddenSettingsVisibility);
    }

    public void refreshTiles() {
        WifiManager wifi = activity.getApplicationContext().getSystemService(WifiManager.class);
        BluetoothAdapter bluetooth = bluetooth();
        boolean wifiOn = wifi != null && wifi.isWifiEnabled();
        boolean bluetoothOn = bluetooth != null && bluetooth.isEnabled();
        tile("wifi").setOn(wifiOn);
        tile("bluetooth").setOn(bluetoothOn);
        tile("flashlight").setOn(unnamed.FlashlightState.enabled);
        tile("airplane").setOn(Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1);
        tile("rotate").setOn(Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        tile("brightness").setOn(Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == 1);
        tile("sound").setOn(activity.getSystemService(AudioManager.class).getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }

    public PanelTileView tile(String key) {
        return (PanelTileView) tiles.get(key);
    }

    /** A PanelTileView takes the layout tile's place: its label, the tile glyph, and the switch. */
    private void addTile(String key, View layoutTile, TextView layoutLabel, int mode, View.OnClickListener onClick) {
        PanelTileView tile = (PanelTileView) LayoutInflater.from(activity).inflate(R.layout.panel_tile, null, false);
        tile.mode = mode;
        tile.getLabel().setText(layoutLabel.getText());
        tile.setGlyph(R.drawable.ui_tile_icon);
        tile.setOnClickListener(onClick);
        // State 2 is the wide layout: the glyph, then the label and status in a row.
        tile.setVisualState(2);
        ((ViewGroup) layoutTile.getParent()).removeView(layoutTile);
        tiles.put(key, tile);
    }

    public void refreshSliders() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        soundFrame.bar.setValue(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // MainActivityTask's default (no case of its own, as 17) reads the setting on its curve; BrightnessTask 2 sets the slider.
        new unnamed.MainActivityTask(activity, (byte) 17).run();
    }

    private ProgressIconFrame sliderFrame(View layoutSlider, int iconRes, int slot, int labelRes) {
        ProgressIconFrame frame = new ProgressIconFrame(activity, iconRes, slot, labelRes);
        ViewGroup parent = (ViewGroup) layoutSlider.getParent();
        int index = parent.indexOfChild(layoutSlider);
        parent.removeViewAt(index);
        parent.addView(frame, index, layoutSlider.getLayoutParams());
        return frame;
    }

    private BluetoothAdapter bluetooth() {
        BluetoothManager manager = activity.getSystemService(BluetoothManager.class);
        return manager != null ? manager.getAdapter() : null;
    }

    /** Apps may no longer switch Wi-Fi themselves on newer systems: the system's Wi-Fi panel opens. */
    public void toggleWifi() {
        WifiManager wifi = activity.getApplicationContext().getSystemService(WifiManager.class);
        if (!wifi.setWifiEnabled(!wifi.isWifiEnabled())) openSettings(Settings.Panel.ACTION_WIFI);
        refreshTiles();
    }

    @SuppressWarnings("MissingPermission")
    /** The first commit's Bluetooth switch, DeferredTaskRunner 26 (its settings fallback is BackgroundSyncTask 14). */
    public void toggleBluetooth() {
        new unnamed.DeferredTaskRunner(bluetooth(), activity, (byte) 26).run();
        refreshTiles();
    }

    /** The desktop flashlight's toggle (DispatchRunnable 10); the tile follows through TorchStateListener. */
    public void toggleTorch() {
        activity.toggleFlashlight();
    }

    /** Only the system may write the airplane setting; elsewhere its settings screen opens. */
    public void toggleAirplane() {
        boolean on = Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        try {
            Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 0 : 1);
        } catch (SecurityException e) {
            openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }
        refreshTiles();
    }

    /** Flips a 0/1 system setting (auto-rotate, auto-brightness); asks for the write permission first. */
    public void toggleSystem(String name) {
        if (!Settings.System.canWrite(activity)) {
            openSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            return;
        }
        int value = Settings.System.getInt(activity.getContentResolver(), name, 0);
        Settings.System.putInt(activity.getContentResolver(), name, value == 1 ? 0 : 1);
        refreshTiles();
    }

    /** Normal, vibrate, silent, then normal again. */
    public void toggleRinger() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        int mode = audio.getRingerMode();
        try {
            audio.setRingerMode(mode == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_VIBRATE
                    : mode == AudioManager.RINGER_MODE_VIBRATE ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
        } catch (SecurityException e) {
            openSettings(Settings.ACTION_SOUND_SETTINGS);
        }
        refreshTiles();
    }

    public void openSettings(String action) {
        hide();
        activity.startActivitySafely(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Plays or pauses the music panel's session (a playing one, else the first with metadata). */
    public void playPauseMedia() {
        musicPanel.refreshSessions();
        musicPanel.sendTransportCommand(1);
    }

    /** Newest first; media notifications go to the media list, the rest into rows by group key. */
    public void loadNotifications() {
        ArrayList<Notification> all = new ArrayList<>(NotificationService.notifications.values());
        all.sort((a, b) -> Long.compare(b.postTime, a.postTime));
        LinkedHashMap<String, NotificationRow> groups = new LinkedHashMap<>();
        mediaList.clear();
        activity.notificationList.clear();
        for (Notification notification : all) {
            if (notification.isMedia) {
                mediaList.add(notification);
                continue;
            }
            activity.notificationList.add(notification);
            String id = notification.groupKey != null ? notification.groupKey : notification.key;
            NotificationRow row = groups.get(id);
            if (row == null) {
                row = new NotificationRow(id);
                row.lead = notification;
                groups.put(id, row);
            }
            row.children.add(notification);
        }
        rows.clear();
        rows.addAll(groups.values());
        rowAdapter.refreshItems();
        mediaAdapter.notifyDataSetChanged();
        boolean empty = rows.isEmpty();
        binding.tvNoNotification.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rlNotiClear.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.rlEnableNoti.setVisibility(NotificationService.listener == null ? View.VISIBLE : View.GONE);
    }

    /** Opens the notification (its content intent); a clearable one is then dismissed. */
    public void open(Notification notification) {
        try {
            if (notification.pendingIntent != null) notification.pendingIntent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
        if (notification.isClearable) dismiss(notification);
        hide();
    }

    public void dismiss(Notification notification) {
        NotificationListenerService listener = NotificationService.listener;
        if (listener != null) listener.cancelNotification(notification.key);
    }

    public void dismiss(NotificationRow row) {
        for (Notification notification : row.children) {
            if (notification.isClearable) dismiss(notification);
        }
    }

    /** Clear all: the first commit's MainActivityTask 6 drops the clearable ones and asks the system to cancel them. */
    public void clearAll() {
        new unnamed.MainActivityTask(activity, (byte) 6).run();
    }

    private static final class SliderListener implements BoxedVerticalSeekbar.OnValuesChangeListener {
        private final java.util.function.IntConsumer onChange;

        SliderListener(java.util.function.IntConsumer onChange) {
            this.onChange = onChange;
        }

        @Override
        public void onPointsChanged(BoxedVerticalSeekbar seekbar, int points) {
            onChange.accept(points);
        }

        @Override
        public void onStartTrackingTouch(BoxedVerticalSeekbar seekbar) {
        }

        @Override
        public void onStopTrackingTouch(BoxedVerticalSeekbar seekbar) {
        }
    }
}
