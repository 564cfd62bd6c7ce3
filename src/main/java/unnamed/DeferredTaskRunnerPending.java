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
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperManager;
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
import org.json.JSONArray;
import org.json.JSONObject;

// Cases of DeferredTaskRunner.run(), kept verbatim but out of the build (on the exclusion list): lambdas of
// other areas (start menu, analytics, player profile, tools, widgets, wallpapers, depth) that need classes
// still missing. Split off by parts32 so that cases 5, 17, 18 and 21 can build; bring a case back once it compiles.
// Came back since: 27 (pendQ: the new folder's placeholder scan, FileUtils3.runFileTask), 11 (widgets), 22 (widgetsP: the to-do page's Clear done), 23 (widgetsP: ReleasableLock is built); 4, 7, 8, 25 went to DeferredTaskRunnerInternals (libraries); 15, 16 (widgetsP: EventLogger is Analytics), 19, 28, 2, 3 (widgetsP). 26 (pendD: the Bluetooth switch, BackgroundSyncTask 14 its settings fallback).

final class DeferredTaskRunnerPending {

    public final void run() {
        switch (mode) {
            // All entries are added first, then the view refreshes once, and only while it is
            // attached with its content VISIBLE (0).
            case 0:
                RenderRefresher renderRefresher = (RenderRefresher) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                int size = arrayList.size();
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
            case 1:
                // The bitmap is stored even when null. A null bitmap shows a toast and closes the
                // panel, but the editor view is still invalidated afterwards.
                ToolPanelView toolPanelView = (ToolPanelView) this.target;
                toolPanelView.dataSlot = (Bitmap) this.payload;
                if (toolPanelView.dataSlot == null) {
                    PhotoKitUtils2.showToast(toolPanelView.getContext(), R.string.ap_photokit_open_failed);
                    toolPanelView.closePanel();
                }
                ((StickerEditorView) toolPanelView.mainView).invalidate();
                return;
            case 9:
                SpinWheelDialog spinWheelDialog = (SpinWheelDialog) this.target;
                Context context = (Context) this.payload;
                // A stale dialog that is no longer the current one is ignored. Only the current
                // one resets lastLoadTime to 0 and shows the error.
                if (spinWheelDialog == RewardSessionManager.getCurrent()) {
                    RewardSessionManager.lastLoadTime = 0;
                    ToastMaker.makeText(context, R.string.error_invalid_advertising_id, 1).show();
                    spinWheelDialog.setLoading(false);
                    spinWheelDialog.showError(context.getString(R.string.invalid_advertising_id));
                    return;
                }
                return;
            case 10:
                ToolPanelView2 toolPanelView2 = (ToolPanelView2) this.target;
                JSONObject jSONObject = (JSONObject) this.payload;
                JSONArray jSONArray = (JSONArray) toolPanelView2.items;
                // The match is by identity (==), not equals, and only the first match is removed.
                // The list is saved and "list" is notified even when nothing matched.
                while (i2 < jSONArray.length()) {
                    if (jSONArray.optJSONObject(i2) == jSONObject) {
                        jSONArray.remove(i2);
                        break;
                    }
                    i2++;
                }
                toolPanelView2.save();
                toolPanelView2.notifyChanged("list");
                return;
            case 12:
                WidgetSession widgetSession = (WidgetSession) this.target;
                WidgetSessionListener widgetSessionListener = (WidgetSessionListener) this.payload;
                // The listener is called only while the session is open and has both a provider
                // and a host view. Otherwise the callback is dropped silently.
                if (!widgetSession.closed && widgetSession.provider != null && widgetSession.hostView != null) {
                    widgetSessionListener.onSessionReady(widgetSession);
                    return;
                }
                return;
            case 13:
                WidgetEventBridge widgetEventBridge = (WidgetEventBridge) this.target;
                WidgetSession widgetSession2 = (WidgetSession) this.payload;
                ColorPickerState colorPickerState = widgetEventBridge.pickerState;
                // Updates for a session the picker no longer shows are ignored.
                if (colorPickerState.activeSession == widgetSession2) {
                    colorPickerState.controller.update();
                    return;
                }
                return;
            case 14:
                StartMenuGridAdapter startMenuGridAdapter = (StartMenuGridAdapter) this.target;
                MainActivity mainActivity = (MainActivity) this.payload;
                try {
                    BottomSheetBehavior bottomSheetBehavior = mainActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.L = true;
                    }
                    // isOpening is reset inside the try, so if the line above throws, the flag
                    // stays set and the error is only logged.
                    startMenuGridAdapter.isOpening = false;
                    return;
                } catch (Exception e) {
                    Logger2.logError("StartMenuGridAdapter", e);
                    return;
                }
            case 20:
                DatabaseManager databaseManager = (DatabaseManager) this.target;
                AppEntry appEntry = (AppEntry) this.payload;
                ((HiddenAppsStore) databaseManager.store).update(appEntry, 3);
                return;
        }
    }
}
