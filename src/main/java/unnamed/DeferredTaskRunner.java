package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import desktop.CustomViews.VideoWallpaperView;


import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.MultiToolView.TodoList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeferredTaskRunner implements Runnable {
    public final Object payload;
    public final Object target;
    public final byte mode;

    /**
     * The first argument becomes the target and the second the payload, which is the reverse of
     * the field declaration order.
     */
    public DeferredTaskRunner(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        // z is cleared only by the default branch, when applying the default wallpaper fails; i2
        // is the loop index that modes 0 and 10 share.
        boolean z = true;
        int i2 = 0;
        switch (b) {
            // Does nothing once the activity is finishing or destroyed. Null photo bytes clear the
            // busy flag and show an invalid-photo message; otherwise the bytes are submitted
            // asynchronously together with the application context.
            case 2:
                PlayerProfileActivity playerProfileActivity = (PlayerProfileActivity) this.target;
                byte[] bArr = (byte[]) this.payload;
                ExecutorService executorService = PlayerProfileActivity.EXECUTOR;
                if (!(playerProfileActivity.isFinishing() || playerProfileActivity.isDestroyed())) {
                    if (bArr == null) {
                        playerProfileActivity.busy = false;
                        playerProfileActivity.showMessage(playerProfileActivity.getString(R.string.lb_photo_invalid));
                        return;
                    }
                    Leaderboard.runAsync(new LeaderboardResultCallback(playerProfileActivity, (byte) 2), new TaggedDispatcher(bArr, playerProfileActivity.getApplicationContext(), (byte) 20));
                    return;
                }
                return;
            case 3:
                PlayerProfileActivity playerProfileActivity2 = (PlayerProfileActivity) this.target;
                Uri uri = (Uri) this.payload;
                ExecutorService executorService2 = PlayerProfileActivity.EXECUTOR;
                playerProfileActivity2.handlePhotoUri(uri);
                return;
            case 11:
                SearchWidgetController searchWidgetController = (SearchWidgetController) this.target;
                ApiTask apiTask = (ApiTask) this.payload;
                View view = searchWidgetController.view;
                Bundle bundle = null;
                try {
                    // If building the animation options throws a RuntimeException, bundle stays
                    // null and the launch still goes ahead without options.
                    bundle = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
                } catch (RuntimeException unused2) {
                }
                // Records this controller as the current instance through a weak reference, so the
                // static field does not keep the controller alive.
                SearchWidgetController.currentInstance = new WeakReference(searchWidgetController);
                apiTask.launchGoogleApp(bundle);
                // Queues a follow-up action on the view 900 ms after the launch.
                view.postDelayed(new DelayedActionTask(searchWidgetController, (byte) 1), 900);
                return;
            case 5:
                RecorderView recorderView = (RecorderView) this.target;
                File file = (File) this.payload;
                // Playback is stopped first only when the file being deleted is the one currently
                // loaded.
                if (file.equals(recorderView.currentFile)) {
                    recorderView.stopPlayback();
                }
                file.delete();
                // Removes the stored length keyed by "len:" plus the file name, so no preference
                // entry is left behind for the deleted file before the list reloads.
                recorderView.prefs.edit().remove("len:" + file.getName()).apply();
                recorderView.reloadList();
                return;
            case 15:
                // Mode 15 passes the target and then the payload as two strings; mode 16 passes
                // the Bundle payload first and the string target second.
                Analytics.logEvent((String) this.target, (String) this.payload);
                return;
            case 16:
                String str = (String) this.target;
                Analytics.logEvent((Bundle) this.payload, str);
                return;
            case 17:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
                File file2 = (File) this.payload;
                ExecutorService executorService3 = ThemeDetailActivity.executor;
                themeDetailActivity.applyIconPack(file2);
                return;
            case 18:
                ThemeDetailActivity themeDetailActivity2 = (ThemeDetailActivity) this.target;
                Exception exc = (Exception) this.payload;
                ExecutorService executorService4 = ThemeDetailActivity.executor;
                // Ends the applying state: clears the flag, hides the progress bar (8 is
                // View.GONE), re-enables the button and shows the exception message in a short
                // toast.
                themeDetailActivity2.isApplying = false;
                themeDetailActivity2.progressBar.setVisibility(8);
                themeDetailActivity2.actionButton.setEnabled(true);
                Context context2 = themeDetailActivity2.hostContext;
                ToastMaker.makeText(context2, context2.getString(R.string.error_applying_theme, new Object[]{exc.getMessage()}), 0).show();
                return;
            case 19:
                ThemeFileTask themeFileTask = (ThemeFileTask) this.target;
                File file3 = (File) this.payload;
                ExecutorService executorService5 = ThemeDetailActivity.executor;
                // The file is stored on the task before proceed runs, so proceed sees it.
                themeFileTask.themeFile = file3;
                themeFileTask.proceed();
                return;
            case 20:
                DatabaseManager databaseManager = (DatabaseManager) this.target;
                AppEntry appEntry = (AppEntry) this.payload;
                ((HiddenAppsStore) databaseManager.store).update(appEntry, 3);
                return;
            case 21:
                TextView textView = (TextView) this.target;
                // Shows the first array element as a decimal number formatted with the default
                // locale, so the digits follow that locale; an empty array throws
                // ArrayIndexOutOfBoundsException.
                int[] iArr = (int[]) this.payload;
                Locale locale = Locale.getDefault();
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(iArr[0]);
                textView.setText(String.format(locale, "%d", objArr));
                return;
            case 22:
                MultiToolView multiToolView = (MultiToolView) this.target;
                ToolActivity toolActivity = (ToolActivity) this.payload;
                ((TodoList) multiToolView.current).items.removeIf(new ToolFilterPredicate(toolActivity));
                multiToolView.saveTodoLists();
                multiToolView.refreshItems();
                multiToolView.refreshListTabs();
                return;
            case 23:
                Runnable runnable = (Runnable) this.target;
                ReleasableLock releasableLock = (ReleasableLock) this.payload;
                // The finally block releases the lock even when the task throws; the exception
                // still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    releasableLock.release();
                }
            case 24:
                InputFocusController typingPracticeView = (InputFocusController) this.target;
                Context context3 = (Context) this.payload;
                // The keyboard is shown only when an input field exists and the input method
                // service is available.
                if (typingPracticeView.inputField != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context3.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(typingPracticeView.inputField, 0);
                    }
                }
                return;
            case 26:
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) this.target;
                Context context4 = (Context) this.payload;
                try {
                    // Flips the adapter between on and off; if either call throws, a task tagged
                    // 14 is posted to the main looper with the payload context.
                    if (bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.disable();
                        return;
                    } else {
                        bluetoothAdapter.enable();
                        return;
                    }
                } catch (Exception unused3) {
                    new Handler(Looper.getMainLooper()).post(new BackgroundSyncTask((Object) context4, (byte) 14));
                    return;
                }
            case 28:
                MediaPlayer mediaPlayer = (MediaPlayer) this.target;
                Surface surface = (Surface) this.payload;
                ThreadPoolExecutor threadPoolExecutor = VideoWallpaperView.executor;
                if (mediaPlayer != null) {
                    // A failing stop is ignored so that release is still attempted; a failing
                    // release is logged. The surface is released whether or not a player was
                    // given.
                    try {
                        mediaPlayer.stop();
                    } catch (Exception unused4) {
                    }
                    try {
                        mediaPlayer.release();
                    } catch (Exception e3) {
                        AppLog.logError("VideoWallpaperView", e3);
                    }
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 0:
                RenderRefresher renderRefresher = (RenderRefresher) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                int size = arrayList.size();
                // Adds each string in the list to the refresher, then refreshes only if it is
                // attached to a window and its content view is visible (0 is View.VISIBLE).
                while (i2 < size) {
                    Object obj = arrayList.get(i2);
                    i2++;
                    renderRefresher.addEntry((String) obj);
                }
                if (renderRefresher.isAttachedToWindow() && renderRefresher.contentView.getVisibility() == 0) {
                    renderRefresher.refresh();
                    return;
                }
                return;
            case 9:
                RewardsTarget spinWheelDialog = (RewardsTarget) this.target;
                Context context = (Context) this.payload;
                // Acts only while this dialog is still the manager's current target, leaving a
                // replaced one alone; it resets the last request time to 0, shows a long toast and
                // puts the dialog into an error state.
                if (spinWheelDialog == RewardsManager.getCurrentTarget()) {
                    RewardsManager.lastRequestTime = 0;
                    ToastMaker.makeText(context, R.string.error_invalid_advertising_id, 1).show();
                    spinWheelDialog.setLoading(false);
                    spinWheelDialog.showError(context.getString(R.string.invalid_advertising_id));
                    return;
                }
                return;
            case 14:
                StartMenuGridAdapter startMenuGridAdapter = (StartMenuGridAdapter) this.target;
                MainActivity mainActivity = (MainActivity) this.payload;
                // Enables dragging on the bottom sheet if one exists, then clears the animating
                // flag; if anything throws, the error is logged and animating may remain true.
                try {
                    BottomSheetBehavior bottomSheetBehavior = mainActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setDraggable(true);
                    }
                    startMenuGridAdapter.animating = false;
                    return;
                } catch (Exception e) {
                    AppLog.logError("StartMenuGridAdapter", e);
                    return;
                }
            case 12:
                WidgetSession widgetSession = (WidgetSession) this.target;
                WidgetSessionListener widgetSessionListener = (WidgetSessionListener) this.payload;
                // The listener is notified only for a session that is still open and has both a
                // provider and a host view.
                if (!widgetSession.closed && widgetSession.provider != null && widgetSession.hostView != null) {
                    widgetSessionListener.onSessionReady(widgetSession);
                    return;
                }
                return;
            case 13:
                WidgetEventBridge widgetEventBridge = (WidgetEventBridge) this.target;
                WidgetSession widgetSession2 = (WidgetSession) this.payload;
                ColorPickerState colorPickerState = widgetEventBridge.pickerState;
                // The picker is updated only if this session is still the active one.
                if (colorPickerState.activeSession == widgetSession2) {
                    colorPickerState.controller.update();
                    return;
                }
                return;
            case 1:
                ToolPanelView toolPanelView = (ToolPanelView) this.target;
                // The bitmap is stored even when it is null; null also triggers a toast and the
                // empty state, and the main view is invalidated in both cases.
                toolPanelView.dataSlot = (Bitmap) this.payload;
                if (toolPanelView.dataSlot == null) {
                    PhotoKitUtils2.toast(toolPanelView.getContext(), R.string.ap_photokit_open_failed);
                    toolPanelView.showEmptyState();
                }
                ((StickerEditorView) toolPanelView.mainView).invalidate();
                return;
            case 10:
                JsonListStore toolPanelView2 = (JsonListStore) this.target;
                JSONObject jSONObject = (JSONObject) this.payload;
                JSONArray jSONArray = (JSONArray) toolPanelView2.items;
                // Removes only the first element that is the same object as the payload (identity,
                // not equals); if none matches, nothing is removed, but the goals are still saved
                // and the mode still switches to "list".
                while (i2 < jSONArray.length()) {
                    if (jSONArray.optJSONObject(i2) == jSONObject) {
                        jSONArray.remove(i2);
                        break;
                    }
                    i2++;
                }
                toolPanelView2.saveGoals();
                toolPanelView2.setMode("list");
                return;
            case 27:
                Activity activity = (Activity) this.target;
                File file4 = (File) this.payload;
                // A null directory does nothing; otherwise a marker file named dummy.txt is
                // created inside the directory.
                if (file4 != null) {
                    try {
                        File file5 = new File(file4.getAbsolutePath() + File.separator + "dummy.txt");
                        androidx.documentfile.provider.DocumentFile storageDocument = null;
                        // For a directory under the first external SD card path, the marker is
                        // created through a DocumentFile. Anywhere else it is created directly,
                        // and if that fails the directory itself is scanned and the branch
                        // returns.
                        if (!FileUtils3.hasSecondaryStorage(activity) || !file4.getAbsolutePath().startsWith(FileUtils3.getExternalSdCardPaths(activity)[0])) {
                            if (!FileUtils3.ensureFile(file5)) {
                                MediaScannerConnection.scanFile(activity, new String[]{file4.getAbsolutePath()}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
                                return;
                            }
                        } else {
                            androidx.documentfile.provider.DocumentFile documentWrapper = FileUtils3.findDocumentFile(activity, new File(file4.getAbsolutePath()));
                            if (documentWrapper != null) {
                                storageDocument = documentWrapper.createFile("txt", "dummy");
                            }
                        }
                        // Scans the marker file; the completion listener receives the
                        // DocumentFile, which may be null, along with the file and the activity.
                        MediaScannerConnection.scanFile(activity, new String[]{file5.toString()}, (String[]) null, new ScanCompletionListener(storageDocument, file5, activity));
                        return;
                    } catch (Exception e2) {
                        // Any failure in the probe is logged under the tag "Util".
                        AppLog.logError("Util", e2);
                        return;
                    }
                } else {
                    return;
                }
            default:
                WallpapersActivity wallpapersActivity = (WallpapersActivity) this.target;
                Context context5 = (Context) this.payload;
                String str2 = WallpapersActivity.wallpaperTag;
                Context applicationContext = context5.getApplicationContext();
                // Turns off parallax, video, 3D and motion-effect wallpaper settings and resets
                // the depth wallpaper before applying the default wallpaper.
                PreferenceHelper.saveParallaxSettings(applicationContext, false, null, null, null, 0.0f, 0.0f, 0.0f);
                PreferenceHelper.saveVideoWallpaperSettings(applicationContext, null, false);
                PreferenceHelper.saveThreedSettings(applicationContext, false, null, null, 0.0f, 1.0f, false, 0, 0);
                PreferenceHelper.setMotionEffectEnabled(applicationContext, false);
                DepthWallpaper.reset(applicationContext);
                if (!WallpaperUtils.applyDefaultWallpaper(applicationContext)) {
                    z = false;
                } else {
                    // On success, records that the default wallpaper was applied and marks the
                    // wallpaper as ready.
                    PrefsHelper.getPreferences(applicationContext.getApplicationContext()).edit().putBoolean("defaultWallpaperApplied", true).apply();
                    WallpaperUtils.wallpaperReady = true;
                }
                // The outcome z is handed back to the activity through a DeferredTask that runs on
                // the UI thread.
                wallpapersActivity.runOnUiThread(new DeferredTask((byte) 9, (Object) wallpapersActivity, z));
                return;
        }
    }
}
