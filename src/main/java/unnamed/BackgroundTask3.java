/*
 * Runs one of many small jobs picked by the kind byte, each reading its inputs from the three
 * generic object slots and the boolean flag. The typed constructors fix the kind and decide which
 * argument lands in which slot, and run() casts the slots back in that same layout, so a
 * constructor and its case must agree. Some branches do blocking work such as paging through a
 * JSON API, copying images or toggling the torch, and pass results on through ApiClient.MAIN.post
 * or FileHelper.runOnUi. The rest apply a finished result to an activity or view, often after
 * checking that it is still alive.
 */
package unnamed;

import java.util.Collections;
import android.graphics.Bitmap;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.AppStatusDialog;
import com.mh.xiaomilauncher.model.firebase.AppStatusObj;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import java.util.concurrent.ThreadPoolExecutor;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;
import java.util.concurrent.ExecutorService;
import android.net.Uri;
import java.util.ArrayList;
import org.json.JSONException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask3 implements Runnable {
    /**
     * Selects the branch in run(); kinds with no case of their own, such as 13, fall to the
     * default file-swap branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Read as a success result by most branches, but as the torch state for kind 6, the remember
     * choice for kind 5 and the truncation notice for kind 11, and passed straight to fetchPage
     * for kind 0.
     */
    public final boolean flag;

    /**
     * General form for callers that set the kind themselves; what each slot holds then follows
     * that kind's case in run().
     */
    public BackgroundTask3(byte kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    /**
     * Stores the KeyEvent.Callback in first and the Serializable in third, fitting branches whose
     * first slot holds an activity or view.
     */
    public BackgroundTask3(KeyEvent.Callback callback, boolean flag, Object second, Serializable third, byte kind) {
        this.kind = kind;
        this.first = callback;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the context in first and the file in second, the layout that kind 12 reads.
     */
    public BackgroundTask3(boolean flag, Context context, File file, Object third, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = context;
        this.second = file;
        this.third = third;
    }

    /**
     * Kind 11: the text goes to first and the context to third; truncated adds a second toast
     * after the text is shown.
     */
    public BackgroundTask3(SpeechSettings speechSettings, String text, Context context, boolean truncated) {
        this.kind = 11;
        this.second = speechSettings;
        this.first = text;
        this.third = context;
        this.flag = truncated;
    }

    /**
     * Kind 3: enabled tells whether the swipe-down panel action is being switched on; actionName
     * is the action used when it is and no custom action applies.
     */
    public BackgroundTask3(HomeScreenSettingsActivity activity, SettingsCallback action, boolean enabled, String actionName) {
        this.kind = 3;
        this.second = activity;
        this.third = action;
        this.flag = enabled;
        this.first = actionName;
    }

    /**
     * Kind 6: enabled is the torch state handed to setTorchMode.
     */
    public BackgroundTask3(MainActivity activity, CameraManager cameraManager, String cameraId, boolean enabled) {
        this.kind = 6;
        this.second = activity;
        this.third = cameraManager;
        this.first = cameraId;
        this.flag = enabled;
    }

    /**
     * Kind 5: remember decides whether packageName is written to preferences before the dialog
     * shows.
     */
    public BackgroundTask3(MainActivity activity, boolean remember, String packageName, AppStatusObj appInfo) {
        this.kind = 5;
        this.second = activity;
        this.flag = remember;
        this.first = packageName;
        this.third = appInfo;
    }

    /**
     * Stores the view in first, the file in second and the context in third, the layout read by
     * kinds 7 and 9 and by the default branch.
     */
    public BackgroundTask3(View host, boolean flag, Context context, File file, byte kind) {
        this.kind = kind;
        this.first = host;
        this.flag = flag;
        this.third = context;
        this.second = file;
    }

    /**
     * Kind 0: flag is forwarded to every ApiClient.fetchPage call, and callback receives the
     * merged items.
     */
    public BackgroundTask3(String urlStem, File cacheDir, boolean flag, ItemsCallback callback) {
        this.kind = 0;
        this.first = urlStem;
        this.second = cacheDir;
        this.flag = flag;
        this.third = callback;
    }

    /**
     * Kind 14: downloaded says whether the icon pack is present; updatedTimestamp is compared with
     * the pack's updatedAt.
     */
    public BackgroundTask3(ThemeDetailActivity activity, File iconZip, boolean downloaded, String updatedTimestamp) {
        this.kind = 14;
        this.third = activity;
        this.second = iconZip;
        this.flag = downloaded;
        this.first = updatedTimestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean success = this.flag;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                String urlStem = (String) first;
                File cacheDir = (File) second;
                ItemsCallback callback = (ItemsCallback) third;
                JSONArray items = new JSONArray();
                // Picks the page parameter separator: a stem like a/b gets a/b?page=1, while
                // a/b?x=1 gets a/b?x=1&page=1.
                String firstSeparator = "?";
                if (urlStem.contains("?")) {
                    firstSeparator = "&";
                }
                // Overall status: the highest result any fetched page returned, or 2 when the
                // first page could not be read at all.
                int status = 0;
                // Fetches at most 12 pages; the loop ends early on a missing page, a page with no
                // items, or has_more absent or false.
                for (int pageNum = 1; pageNum <= 12; pageNum++) {
                    // The one-slot array lets fetchPage return the parsed page alongside its int
                    // result.
                    JSONObject[] pageHolder = new JSONObject[1];
                    int result = ApiClient.fetchPage(cacheDir, urlStem + firstSeparator + "page=" + pageNum, success, pageHolder);
                    // A missing later page keeps the items already gathered and the status so far.
                    if (pageHolder[0] == null) {
                        if (pageNum == 1) {
                            status = 2;
                        }
                        break;
                    }
                    status = Math.max(status, result);
                    JSONArray pageItems = pageHolder[0].optJSONArray("items");
                    if (pageItems == null || pageItems.length() == 0) {
                        break;
                    }
                    for (int idx = 0; idx < pageItems.length(); idx++) {
                        items.put(pageItems.opt(idx));
                    }
                    if (!pageHolder[0].optBoolean("has_more", false)) {
                        break;
                    }
                }
                // The callback is posted even when nothing was fetched, so the caller still
                // receives an items array and a status.
                ApiClient.MAIN.post(new GuardedRunnable(callback, items, status, (byte) 10));
                return;
            }
            case 1: {
                DepthPreviewActivity depthPreviewActivity = (DepthPreviewActivity) first;
                DepthWallpaper.Settings wallpaper = (DepthWallpaper.Settings) second;
                Bitmap[] referenceBitmaps = (Bitmap[]) third;
                ThreadPoolExecutor executor = DepthWallpaperView.executor;
                // Skips all view work once the preview activity is closed.
                if (!depthPreviewActivity.closed) {
                    // 8 is View.GONE: the loading indicator is hidden on both success and failure.
                    depthPreviewActivity.loadingView.setVisibility(8);
                    if (!success) {
                        ToastMaker.makeText(depthPreviewActivity, R.string.failed_to_load_wallpapers, 0).show();
                    } else {
                        DepthWallpaperView depthWallpaperView = depthPreviewActivity.wallpaperView;
                        // Old layer bitmaps are recycled before the new array replaces them;
                        // loadGeneration is bumped and renderCache cleared so output built from
                        // the old layers is not reused.
                        depthWallpaperView.recycleBitmaps();
                        depthWallpaperView.loadGeneration++;
                        depthWallpaperView.wallpaper = wallpaper;
                        depthWallpaperView.layerBitmaps = referenceBitmaps;
                        depthWallpaperView.renderCache = null;
                        depthWallpaperView.setVisibility(0);
                        depthWallpaperView.invalidate();
                        depthPreviewActivity.applyButton.setEnabled(true);
                    }
                }
                return;
            }
            case 2: {
                DocScanView docScanView = (DocScanView) first;
                Context context = (Context) second;
                float[] corners = (float[]) third;
                // Cleared before the result check, so a failed open does not leave the scanner
                // marked busy.
                DocScanView.busy = false;
                if (!success) {
                    PhotoKitUtils2.toast(context, R.string.tl_doc_scan_open_failed);
                } else if (corners != null) {
                    docScanView.corners = corners;
                    docScanView.applyCorners();
                }
                docScanView.updateState();
                return;
            }
            case 3: {
                HomeScreenSettingsActivity settingsActivity = (HomeScreenSettingsActivity) second;
                SettingsCallback callback2 = (SettingsCallback) third;
                String swipeAction = (String) first;
                Bundle bundle = HomeScreenSettingsActivity.pendingExtras;
                // Defaults are ensured before reading the current swipe-down gesture, so cb
                // reflects the stored setting.
                SettingsDialogs.ensureDefaults(settingsActivity);
                SettingsCallback cb = FileExplorerApp.getInstance().getDatabase().findGesture("Swipe down");
                // When switching off while swipe-down opens the panel, the previously saved action
                // is restored, unless there is none or it is itself a control-center action.
                if (!success && SwipeActions.isPanelAction(cb)) {
                    SettingsCallback fallback = SwipeActions.getPreviousAction(settingsActivity);
                    if (fallback == null || HomeScreenSettingsActivity.isControlCenterAction(fallback)) {
                        fallback = null;
                    }
                    callback2 = fallback;
                }
                SettingsCallback newCb = new SettingsCallback();
                // A custom action is kept only if SwipeActions.isValid accepts it; otherwise a
                // function entry is built with swipeAction when enabling and Do nothing when
                // disabling.
                boolean hasCustom = callback2 != null && SwipeActions.isValid(settingsActivity, callback2);
                if (hasCustom) {
                    newCb.set(callback2.packageName, "Swipe down", callback2.type, callback2.action, callback2.className, callback2.label, callback2.icon, callback2.userId);
                } else {
                    newCb.gesture = "Swipe down";
                    newCb.type = "function";
                    newCb.action = !success ? "Do nothing" : swipeAction;
                }
                // replaceGesture's result is kept as swipeDownOffRow only when disabling with no
                // custom action restored; every other case stores 0, and commit() writes
                // synchronously.
                int originalOffRow = SwipeActions.replaceGesture(settingsActivity, cb, newCb);
                if (success || hasCustom) {
                    originalOffRow = 0;
                }
                PrefsHelper.getPreferences(settingsActivity.getApplicationContext()).edit().putInt("swipeDownOffRow", originalOffRow).commit();
                return;
            }
            case 4: {
                VideoSource videoSource = (VideoSource) first;
                ArrayList sourceUris = (ArrayList) second;
                Context context = (Context) third;
                // Holds records only for images that copied, so photoInfos can be shorter than
                // sourceUris; both lists go to UiCallbackTask.
                ArrayList photoInfos = new ArrayList();
                // One timestamp serves the whole batch and the index keeps names distinct, e.g.
                // img_1700_0 and img_1700_1 for two URIs at timestamp 1700.
                long timestamp = System.currentTimeMillis();
                for (int i = 0; i < sourceUris.size(); i++) {
                    Uri sourceUri = (Uri) sourceUris.get(i);
                    String photoName = "img_" + timestamp + "_" + i;
                    File photoFile = new File(videoSource.directory, photoName);
                    if (FileHelper.copyUri(context, sourceUri, photoFile)) {
                        // The first two entries of readImageSize's result are stored after the
                        // name and display name.
                        int[] dimensions = FileHelper.readImageSize(photoFile);
                        try {
                            photoInfos.add(new JSONObject().put("", photoName).put("", FormViews.displayName(context, sourceUri)).put("", dimensions[0]).put("", dimensions[1]));
                        } catch (JSONException e) {
                        }
                    }
                }
                // The flag passes unchanged to the UI step.
                FileHelper.runOnUi(new UiCallbackTask(videoSource, photoInfos, sourceUris, context, success));
                return;
            }
            case 14: {
                ThemeDetailActivity themeActivity = (ThemeDetailActivity) third;
                File tempIconZip = (File) second;
                String updatedTimestamp = (String) first;
                ExecutorService executor = ThemeDetailActivity.executor;
                // Nothing is updated on a finishing or destroyed activity.
                if (themeActivity.isFinishing() || themeActivity.isDestroyed()) {
                    return;
                }
                ThemeItem item = themeActivity.themeItem;
                // The button is only changed when an icon pack is loaded.
                if (item != null && item.iconPack != null) {
                    // Not downloaded shows Download; a timestamp that differs from
                    // iconPack.updatedAt shows Update, e.g. 5 against 6; a match shows Apply with
                    // handler mode 3 instead of 0. updatedTimestamp must be non-null when
                    // downloaded is true.
                    if (!success) {
                        themeActivity.hasUpdate = false;
                        themeActivity.actionButton.setText(themeActivity.hostContext.getString(R.string.download));
                        themeActivity.refreshActionButton();
                        themeActivity.actionButton.setOnClickListener(new ThemeDetailClickHandler(themeActivity, (byte) 0));
                    } else if (!updatedTimestamp.equals(String.valueOf(item.iconPack.updatedAt))) {
                        themeActivity.hasUpdate = true;
                        themeActivity.actionButton.setText(themeActivity.hostContext.getString(R.string.update));
                        themeActivity.refreshActionButton();
                        themeActivity.actionButton.setOnClickListener(new ThemeDetailClickHandler(themeActivity, (byte) 0));
                    } else {
                        themeActivity.hasUpdate = false;
                        themeActivity.actionButton.setText(themeActivity.hostContext.getString(R.string.apply));
                        themeActivity.refreshActionButton();
                        themeActivity.actionButton.setOnClickListener(new ThemeDetailClickHandler(themeActivity, (byte) 3));
                    }
                }
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) second;
                String packageName = (String) first;
                AppStatusObj appInfo = (AppStatusObj) third;
                boolean active = MainActivity.active;
                // The static appStatusShown flag is set before the dialog shows, so the dialog
                // appears at most once while it stays true, across activity instances.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed() || MainActivity.appStatusShown) {
                    return;
                }
                MainActivity.appStatusShown = true;
                // Records the package only when asked and a context exists; apply() saves
                // asynchronously.
                if (success && mainActivity.context != null) {
                    PrefsHelper.getPreferences(mainActivity.context.getApplicationContext()).edit().putString("app_status_shown_pkg", packageName).apply();
                }
                new AppStatusDialog(mainActivity, appInfo).showDialog();
                return;
            }
            case 6: {
                MainActivity mainActivity = (MainActivity) second;
                CameraManager cameraManager = (CameraManager) third;
                String cameraId = (String) first;
                boolean active = MainActivity.active;
                // Turns the torch on when the flag is true and off otherwise.
                try {
                    cameraManager.setTorchMode(cameraId, success);
                } catch (Exception ex) {
                    AppLog.log("MainActivity", ex);
                    mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity, R.string.torch_unavailable, Toast.LENGTH_SHORT).show());
                }
                return;
            }
            case 7: {
                PhotoEditor photoSource = (PhotoEditor) first;
                Context context = (Context) third;
                File editedFile = (File) second;
                File jpegFile = photoSource.sourceFile;
                // On failure only a toast appears and the source file is left untouched.
                if (!success) {
                    FileHelper.showToast(context, R.string.ap_photokit_open_failed);
                    return;
                }
                // Deletes the old source and renames the edited file onto its path, then resets to
                // a fresh PhotoEditState with empty undo and redo stacks and ratio 0 before
                // reloading and saving, so no old step can be replayed onto the replaced image.
                FileHelper.deleteFile(jpegFile);
                editedFile.renameTo(jpegFile);
                photoSource.state = new PhotoEditState();
                photoSource.undoStack.clear();
                photoSource.redoStack.clear();
                photoSource.ratio = 0;
                photoSource.loadSource();
                photoSource.saveState();
                return;
            }
            case 9: {
                ToolPanelView project = (ToolPanelView) first;
                Context context = (Context) third;
                File editedFile = (File) second;
                // container is cast to File; the edited file takes its place and refreshImage
                // shows the result.
                File folder = (File) project.container;
                if (!success) {
                    FileHelper.showToast(context, R.string.ap_photokit_open_failed);
                    return;
                }
                FileHelper.deleteFile(folder);
                editedFile.renameTo(folder);
                project.refreshImage();
                return;
            }
            case 10: {
                Activity activity = (Activity) first;
                SetPinDialog eventUploader = (SetPinDialog) second;
                ChangeIconAction changeIconAction = (ChangeIconAction) third;
                // Nothing is shown on a finishing or destroyed activity; on success eventUploader
                // shows directly, otherwise changeIconAction.show runs and receives
                // eventUploader's show as its follow-up.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (success) {
                        eventUploader.show();
                    } else {
                        changeIconAction.show(activity, eventUploader::show);
                    }
                }
                return;
            }
            case 11: {
                SpeechSettings speechSettings = (SpeechSettings) second;
                String response = (String) first;
                Context context = (Context) third;
                // A null response gives a long toast (1 is Toast.LENGTH_LONG) and leaves the input
                // unchanged.
                if (response == null) {
                    Toast.makeText(context, (int) R.string.tl_read_aloud_open_failed, 1).show();
                } else {
                    // Speech stops before the text is replaced, and settingText is true only for
                    // the setText call.
                    speechSettings.stopSpeaking();
                    speechSettings.settingText = true;
                    speechSettings.textInput.setText(response);
                    speechSettings.settingText = false;
                    speechSettings.updateControls();
                    // The flag adds a second long toast saying the text was too long, after the
                    // text is already shown.
                    if (success) {
                        Toast.makeText(context, (int) R.string.tl_read_aloud_too_long, 1).show();
                    }
                }
                return;
            }
            case 8: {
                ToolActivity toolActivity = (ToolActivity) first;
                File sharedFile = (File) second;
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) third;
                // The failure toast is shown even if the activity is closing; sharing needs a live
                // activity.
                if (!success) {
                    PhotoKitUtils2.toast(toolActivity, R.string.ap_photokit_share_failed);
                } else if (!toolActivity.isFinishing() && !toolActivity.isDestroyed()) {
                    // Shares one file with a MIME type chosen from the compress format.
                    PhotoKitUtils2.shareFiles(toolActivity, Collections.singletonList(sharedFile), PhotoKitUtils2.mimeTypeOf(format));
                }
                return;
            }
            case 12: {
                Context context = (Context) first;
                File tmpFile = (File) second;
                ToolActivity toolActivity = (ToolActivity) third;
                // The job counter and listener are updated first, on every outcome, including when
                // the activity is gone.
                DocScanView.activeJobs--;
                Runnable jobListener = DocScanView.onJobFinished;
                if (jobListener != null) {
                    jobListener.run();
                }
                // Failure gives a long toast; success with a file opens a share chooser unless the
                // activity is finishing, in which case nothing is shown; success with a null file
                // only reports it as saved.
                if (!success) {
                    Toast.makeText(context, (int) R.string.ap_scanner_pdf_failed, 1).show();
                } else if (tmpFile != null) {
                    if (toolActivity.isFinishing() || toolActivity.isDestroyed()) {
                        return;
                    }
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app
                    // read the URI from getShareUri.
                    Intent shareIntent = new Intent("android.intent.action.SEND").setType("application/pdf").putExtra("android.intent.extra.STREAM", toolActivity.getShareUri(tmpFile)).addFlags(1);
                    try {
                        toolActivity.startActivity(Intent.createChooser(shareIntent, null));
                    } catch (RuntimeException e) {
                        Toast.makeText(context, (int) R.string.ap_scanner_pdf_failed, 0).show();
                    }
                } else {
                    Toast.makeText(context, (int) R.string.ap_scanner_pdf_saved, 0).show();
                }
                return;
            }
            default: {
                // Handles kind 13 and any other kind without a case: a failure toast, or else the
                // edited file replaces workingFile().
                PhotoKitFileManager photoKitFileManager = (PhotoKitFileManager) first;
                Context context = (Context) third;
                File editedFile = (File) second;
                if (!success) {
                    FileHelper.showToast(context, R.string.ap_photokit_open_failed);
                    return;
                }
                File imageFile = photoKitFileManager.workingFile();
                ExecutorService es = FileHelper.EXECUTOR;
                // Deletes then renames so the edited file takes the working path; modified is set
                // before reloading and refreshing the UI.
                imageFile.delete();
                editedFile.renameTo(photoKitFileManager.workingFile());
                ((EditFlags) photoKitFileManager.state).modified = true;
                photoKitFileManager.reloadImage();
                photoKitFileManager.updateUi();
                // Schedules ExecutorTask mode 8 only when the working file exists after the
                // rename.
                if (photoKitFileManager.workingFile().isFile()) {
                    FileHelper.execute(new ExecutorTask(photoKitFileManager, (byte) 8));
                }
                return;
            }
        }
    }
}
