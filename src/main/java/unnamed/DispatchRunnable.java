/*
 * Carries a target object, an argument object and a byte kind, and when run, switches on the kind
 * to cast both objects to the types that branch expects and perform one short action. The actions
 * include view and activity updates, loading game sounds into a pool, toggling the torch, editing
 * the fuel log and a one-time database migration. A caller must pair each kind with objects of the
 * matching types, because nothing is checked until run casts them and a mismatch throws
 * ClassCastException. Kinds 0 to 28 each have their own case, and any other value falls to the
 * default branch, which applies home screen settings.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.apps.m.launcher.R;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;
import com.mh.xiaomilauncher.games.GameActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/* Runs one of several small deferred actions, chosen by kind, on the two stored objects. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 28 each have a case, and every other value reaches
     * the default branch.
     */
    public final byte kind;
    /**
     * First object of the pair, cast in run to whatever the chosen branch needs.
     */
    public final Object target;
    /**
     * Second object of the pair, usually the data or view that the action is applied to.
     */
    public final Object argument;

    /**
     * Always builds kind 7, the database migration, with the app as the context and the new
     * database as the argument; the caller parameter is not stored.
     */
    public DispatchRunnable(FileExplorerApp caller, FileExplorerApp app, AppDatabase appDatabase) {
        this.kind = (byte) 7;
        this.target = app;
        this.argument = appDatabase;
    }

    /**
     * Stores the three values as given, with no checks; their types only matter when run casts
     * them.
     */
    public DispatchRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Loop index shared by kind 15, which walks the old sound files, and kind 12, which
        // searches the fill list; both start it at 0.
        int i = 0;
        switch (kind) {
            case 13:
                GameActivity gameActivity = (GameActivity) target;
                String message = (String) argument;
                int gameFlag = GameActivity.DEFAULT_FLAG;
                // The match link's id: the game's online presenter joins that match.
                gameActivity.gameView.overlayController.presenter.openMatch(message);
                return;
            case 14:
                GameActivity overlayActivity = (GameActivity) target;
                View view = (ImageView) argument;
                int overlayFlag = GameActivity.DEFAULT_FLAG;
                // Nothing opens if the activity is finishing or the anchor view has left the window.
                if (overlayActivity.isFinishing() || !view.isAttachedToWindow()) {
                    return;
                }
                OptionsPanel viewModelHolder = overlayActivity.overlayView;
                viewModelHolder.showHowto();
                return;
            case 2:
                DocScanView docScanView = (DocScanView) target;
                float[] newPoints = (float[]) argument;
                // busy is static, so clearing it affects every DocScanView, not just this one.
                DocScanView.busy = false;
                // The new corner array replaces the stored one before applyCorners reads it, and
                // the overlay is invalidated afterwards so that it redraws with the new corners.
                docScanView.corners = newPoints;
                docScanView.applyCorners();
                docScanView.overlay.invalidate();
                return;
            case 15:
                // Kind 15 prepares the game sounds in three passes: it clears old files from the
                // cache folder, loads the bundled raw resources, then synthesizes WAV files for
                // the effects that have none.
                SoundPlayer gameSoundCache = (SoundPlayer) target;
                File cacheDir = (File) argument;
                // If the folder neither exists nor can be made, the method returns before anything
                // loads, including the bundled raw sounds.
                if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                    Log.w("GameSounds", "no cache folder for the sounds; the games stay silent");
                    return;
                }
                // The filter built with kind 5 chooses which files count as old, and listFiles
                // returns null on an I/O error, hence the check. A failed delete is only logged,
                // and the loop goes on to the next file.
                File[] oldFiles = cacheDir.listFiles(new SoundFileFilter((byte) 5));
                if (oldFiles != null) {
                    int length = oldFiles.length;
                    while (i < length) {
                        File oldFile = oldFiles[i];
                        if (!oldFile.delete()) {
                            Log.w("GameSounds", "could not remove ".concat(oldFile.getName()));
                        }
                        i++;
                    }
                }
                // Builds the load order from the priority effects first, then every other effect
                // in enum order, without duplicates. For example, priority [B] with values A, B, C
                // gives B, A, C.
                ArrayList effects = new ArrayList(Arrays.asList(gameSoundCache.priority));
                for (SoundEffect soundEffect : SoundEffect.values()) {
                    if (!effects.contains(soundEffect)) {
                        effects.add(soundEffect);
                    }
                }
                Iterator it = effects.iterator();
                while (it.hasNext()) {
                    SoundEffect effect = (SoundEffect) it.next();
                    // A null result means the effect has no bundled resource, so this pass skips
                    // it and the synthesis pass below handles it.
                    int[] resources = SoundPlayer.rawResourcesFor(effect);
                    if (resources != null) {
                        // The released check and the loads happen under the player's monitor. Once
                        // the player is released, run returns, and any effects not yet reached
                        // keep no ids.
                        synchronized (gameSoundCache) {
                            if (!gameSoundCache.released) {
                                // Loads one pool id for each resource variant and stores the array
                                // at the effect's ordinal, so soundIds is indexed in enum order.
                                int[] ids = new int[resources.length];
                                for (int j = 0; j < resources.length; j++) {
                                    ids[j] = gameSoundCache.soundPool.load(gameSoundCache.context, resources[j], 1);
                                }
                                gameSoundCache.soundIds[effect.ordinal()] = ids;
                            } else {
                                return;
                            }
                        }
                    }
                }
                for (SoundEffect missing : SoundEffect.values()) {
                    if (SoundPlayer.rawResourcesFor(missing) == null) {
                        // Locale.ROOT keeps the lowercasing the same on every device locale. For
                        // example, an effect named JUMP becomes v2_jump.wav in the cache folder.
                        File wavFile = new File(cacheDir, "v2_" + missing.name().toLowerCase(Locale.ROOT) + ".wav");
                        try {
                            // An existing non-empty file is reused. A missing or zero-length file
                            // is synthesized and written again.
                            if (!wavFile.isFile() || wavFile.length() == 0) {
                                SoundPlayer.writeWav(wavFile, SoundPlayer.synthesize(missing));
                            }
                        } catch (IOException ioException) {
                            StringBuilder sb = new StringBuilder("could not make sound ");
                            sb.append(missing);
                            sb.append(": ");
                            sb.append(ioException.getMessage());
                            Log.w("GameSounds", sb.toString());
                            // A failed write is logged and that effect is skipped with no id,
                            // while the remaining effects still go ahead.
                            continue;
                        }
                        synchronized (gameSoundCache) {
                            if (!gameSoundCache.released) {
                                // A synthesized effect gets a single id, loaded from the file path
                                // rather than from a resource.
                                gameSoundCache.soundIds[missing.ordinal()] = new int[]{gameSoundCache.soundPool.load(wavFile.getPath(), 1)};
                            } else {
                                return;
                            }
                        }
                    }
                }
                return;
            case 10:
                // Kind 10 toggles the torch to the opposite of FlashlightState.enabled and reports
                // back only when the toggle does not succeed.
                Context torchContext = (Context) target;
                Runnable resultCallback = (Runnable) argument;
                ExecutorService executorService = FlashlightState.EXECUTOR;
                FlashlightState.init(torchContext);
                Object systemService = torchContext.getSystemService("camera");
                // Any service object that is not a CameraManager, including null, is treated as no
                // camera manager.
                if (!(systemService instanceof CameraManager)) {
                    systemService = null;
                }
                CameraManager cameraManager = (CameraManager) systemService;
                String cameraId = FlashlightState.cameraId;
                if (cameraManager != null && cameraId != null) {
                    Object result;
                    // The result holds TRUE on success or a failure wrapper when setTorchMode
                    // throws. exceptionOrNull pulls the throwable back out so it can be logged,
                    // and the result then becomes FALSE.
                    try {
                        cameraManager.setTorchMode(cameraId, !FlashlightState.enabled);
                        result = Boolean.TRUE;
                    } catch (Throwable torchError) {
                        result = new ResultFailure(torchError);
                    }
                    Throwable failure = ResultUtils.exceptionOrNull(result);
                    if (failure != null) {
                        Log.w("FlashlightController", "Torch toggle failed", failure);
                        result = Boolean.FALSE;
                    }
                    // Only a successful toggle returns quietly. A missing manager, a missing
                    // camera id or a failed toggle all fall through to the post below.
                    if (((Boolean) result).booleanValue()) {
                        return;
                    }
                }
                ((Handler) FlashlightState.handler.getValue()).post(new PermissionCallback(resultCallback, (byte) 2));
                return;
            case 20:
                ((ToolPresenter) target).setHintText(R.string.tool_hw_vibration_ask, (TextView) argument);
                return;
            case 5:
                ExploreActivity exploreActivity = (ExploreActivity) target;
                ToolCategory toolCategory = (ToolCategory) argument;
                int columnCount = ExploreActivity.columnCount;
                // The category travels as its enum name string, so the receiving activity has to
                // resolve it by name.
                exploreActivity.startActivity(new Intent(exploreActivity, ToolsActivity.class).putExtra("category", toolCategory.name()));
                return;
            case 17:
                GridPickerActivity gridPickerActivity = (GridPickerActivity) target;
                View selected = (View) argument;
                int gridKind = GridPickerActivity.DEFAULT_GRID_KIND;
                ((HorizontalScrollView) gridPickerActivity.binding.scroller).smoothScrollTo(Math.max(0, selected.getLeft() - ((((HorizontalScrollView) gridPickerActivity.binding.scroller).getWidth() - selected.getWidth()) / 2)), 0);
                return;
            case 12:
                // The fuel log is JsonListStore's fuel page; a fill's amount is its litres.
                JsonListStore toolPanelView = (JsonListStore) target;
                FuelFill fuelFill = (FuelFill) argument;
                ArrayList fills = toolPanelView.loadFuelLog();
                // Removes only the first fill whose time and litres both match, even if duplicates
                // exist. If none matches, the unchanged list is still saved and rendered again.
                for (; i < fills.size(); i++) {
                    if (((FuelFill) fills.get(i)).time == fuelFill.time && ((FuelFill) fills.get(i)).litres == fuelFill.litres) {
                        fills.remove(i);
                        break;
                    }
                }
                toolPanelView.saveFuelLog(fills);
                toolPanelView.renderFuelLog();
                return;
            case 0:
                SensorListener sensorListener = (SensorListener) target;
                ((SensorManager) argument).unregisterListener(sensorListener);
                return;
            case 3:
                ((ItemUpdater) target).applyItems((ArrayList) argument);
                return;
            case 6:
                ContextTasks.runWith((Context) target, (Runnable) argument);
                return;
            case 11:
                FontDownloadCallback fontDownloadCallback = (FontDownloadCallback) target;
                Exception exception = (Exception) argument;
                // The callback's activity field is cast to Activity, and the exception message
                // fills the format argument of the failure string.
                Activity activity = (Activity) fontDownloadCallback.activity;
                ToastMaker.makeText(activity, activity.getString(R.string.font_download_failed, exception.getMessage()), 0).show();
                return;
            case 16:
                ScrollController scrollController = (ScrollController) target;
                ((HorizontalScrollView) argument).smoothScrollTo(Math.max(0, (scrollController.dpToPx(72.0f) * scrollController.selectedIndex) - scrollController.dpToPx(72.0f)), 0);
                return;
            case 25:
                HomeScreenBinding homeScreenController = (HomeScreenBinding) target;
                String change = (String) argument;
                ((HomeScreenView) homeScreenController.homeScreen).applyChange(change);
                return;
            case 26:
                Activity shortcutActivity = (Activity) target;
                Action action = (Action) argument;
                // The toast always shows. The action, if one is given, is then told false, and a
                // null action just means the toast alone.
                ToastMaker.makeText(shortcutActivity, R.string.Shortcut_already_present, 0).show();
                if (action != null) {
                    action.onResult(false);
                    return;
                }
                return;
            case 18:
                GridPickerActivity previewActivity = (GridPickerActivity) target;
                Bitmap bitmap = (Bitmap) argument;
                int previewGridKind = GridPickerActivity.DEFAULT_GRID_KIND;
                // The wallpaper bitmap is applied only while the activity is still alive;
                // otherwise it is dropped.
                if (!previewActivity.isFinishing() && !previewActivity.isDestroyed()) {
                    ((GridPreviewView) previewActivity.binding.preview).setWallpaper(bitmap);
                    return;
                }
                return;
            case 1:
                ActionRunnable actionRunnable = (ActionRunnable) target;
                Context context = (Context) argument;
                // The action runs first, and the follow-up handling with the context comes only
                // after it returns.
                actionRunnable.run();
                ActionFollowUp.handle(context);
                return;
            case 4:
                DoodleTool importCallback = (DoodleTool) target;
                // The bitmap is stored before the toolbar refresh, so the refresh sees the new
                // background.
                importCallback.backgroundBitmap = (Bitmap) argument;
                importCallback.toolbar.refresh();
                return;
            case 8:
                // Both objects arrive as weak references, so a pending task holds neither the
                // fragment nor the layout. If either has been cleared, nothing happens.
                WeakReference hostRef = (WeakReference) target;
                WeakReference layoutRef = (WeakReference) argument;
                String[] permissions = FileListFragment.CATEGORY_NAMES;
                FileListFragment imageTaskHost = (FileListFragment) hostRef.get();
                LinearLayout linearLayout = (LinearLayout) layoutRef.get();
                // The banner loads only when the fragment is added with a view, has no ad yet and
                // ads are not removed. adInitCallback is cleared first.
                if (imageTaskHost != null && linearLayout != null && imageTaskHost.isAdded() && imageTaskHost.getView() != null && imageTaskHost.adView == null && !MainActivity.isAdRemoved) {
                    imageTaskHost.adInitCallback = null;
                    imageTaskHost.loadBanner(linearLayout);
                    return;
                }
                return;
            case 9:
                FileListFragment taskHost = (FileListFragment) target;
                Runnable runnable = (Runnable) argument;
                String[] hostPermissions = FileListFragment.CATEGORY_NAMES;
                // The wrapped runnable runs only while the fragment is added and its activity is
                // not destroyed; otherwise it is dropped.
                if (!taskHost.isAdded() || taskHost.activity.isDestroyed()) {
                    return;
                }
                runnable.run();
                return;
            case 19:
                ((ToolListController) target).openTool((IconKind) argument);
                return;
            case 21:
                ThemeCustomizer launcherUtils = (ThemeCustomizer) target;
                ImageView imageView = (ImageView) argument;
                // The view leaves the container and its drawable is detached before the bitmap is
                // recycled, since drawing a recycled bitmap throws.
                launcherUtils.container.removeView(imageView);
                Drawable drawable = imageView.getDrawable();
                imageView.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        bitmapDrawable.getBitmap().recycle();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                AnimationController dragAnimator = (AnimationController) target;
                AnimatedItemView homeItemView = (AnimatedItemView) argument;
                // Any running animation is cancelled first. A new bounce starts only if this item
                // is still the active one.
                dragAnimator.cancelCurrent();
                if (homeItemView == dragAnimator.activeItem) {
                    // A system animator duration scale of 0, meaning animations are off, skips the
                    // bounce; 1.0 is used when the setting is absent.
                    if (Settings.Global.getFloat(dragAnimator.view.getContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f) {
                        // The starting translationY is captured here so the update listener can
                        // offset the bounce from it.
                        float translationY = homeItemView.getTranslationY();
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        dragAnimator.animator = animator;
                        // One 560 ms cycle from 0 to 1, repeated without end (−1 is
                        // ValueAnimator.INFINITE) at a linear rate.
                        animator.setDuration(560L);
                        dragAnimator.animator.setRepeatCount(-1);
                        dragAnimator.animator.setInterpolator(new LinearInterpolator());
                        dragAnimator.animator.addUpdateListener(new BounceUpdateListener(dragAnimator, homeItemView, translationY));
                        dragAnimator.animator.start();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                TranslationUpdater dropTarget = (TranslationUpdater) target;
                Rect rect = (Rect) argument;
                // The updater's target is a FolderView. Its onReady hook and pending clearRunnable
                // are cleared before the open decision.
                FolderView clickHost = (FolderView) dropTarget.target;
                clickHost.onReady = null;
                clickHost.removeCallbacks(clickHost.clearRunnable);
                // A folder that is already dismissing stays as it is; otherwise its root becomes
                // fully opaque and it opens from the given rect.
                if (!clickHost.dismissing) {
                    clickHost.root.setAlpha(1.0f);
                    clickHost.openFrom(rect);
                    return;
                }
                return;
            case 24:
                ((ListConsumer) target).accept((ArrayList) argument);
                return;
            case 27:
                AnimatedItemView scaledView = (AnimatedItemView) target;
                EndAction shortcutFinisher = (EndAction) argument;
                // Scale and alpha go back to 1 before the end action runs, so the view is restored
                // whatever that action does.
                scaledView.setScaleX(1.0f);
                scaledView.setScaleY(1.0f);
                scaledView.setAlpha(1.0f);
                shortcutFinisher.run();
                return;
            case 7:
                // Kind 7 copies the old Application.db data into AppDatabase and then deletes the
                // old file.
                Context appContext = (Context) target;
                AppDatabase appDatabase = (AppDatabase) argument;
                FileExplorerApp fileExplorerApp = FileExplorerApp.instance;
                try {
                    String absolutePath = appContext.getDatabasePath("Application.db").getAbsolutePath();
                    // Flag 1 is SQLiteDatabase.OPEN_READONLY, so the old database is only read.
                    SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(absolutePath, null, 1);
                    try {
                        Log.d("FileExplorerApp", "Starting database migration...");
                        // The seven copies run in this order. If any one of them throws, the later
                        // copies and the file deletion are skipped, so the old database stays on
                        // disk.
                        FileUtils3.migrateGestures(openDatabase, appDatabase);
                        FileUtils3.migrateHiddenApps(openDatabase, appDatabase);
                        FileUtils3.migrateLockedApps(openDatabase, appDatabase);
                        FileUtils3.migrateTaskBarApps(openDatabase, appDatabase);
                        FileUtils3.migrateThemeAppIcons(openDatabase, appDatabase);
                        FileUtils3.migrateThemeInfo(openDatabase, appDatabase);
                        FileUtils3.migrateViewItems(openDatabase, appDatabase);
                        Log.d("FileExplorerApp", "Migration completed successfully.");
                        File file = new File(appContext.getDatabasePath("Application.db").getAbsolutePath());
                        if (file.exists()) {
                            // The file is deleted while the connection is still open; it is closed
                            // just after this block.
                            boolean deleted = file.delete();
                            Log.d("FileExplorerApp", "Old database deleted: " + deleted);
                        }
                    } catch (Throwable error) {
                        try {
                            openDatabase.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    openDatabase.close();
                    return;
                } catch (Exception e) {
                    // Exceptions are logged and not rethrown, so run returns normally after a
                    // failed migration.
                    Log.e("FileExplorerApp", "Error during migration: " + e.getMessage(), e);
                    return;
                }
            case 28:
                ItemsReloadTask itemsReloadTask = (ItemsReloadTask) target;
                ArrayList items = (ArrayList) argument;
                HomeScreenView homeScreenView = itemsReloadTask.homeScreenView;
                int generation = itemsReloadTask.generation;
                Activity reloadActivity = itemsReloadTask.activity;
                ConcurrentHashMap.KeySetView loadingKeys = HomeScreenView.activeKeys;
                // A newer load raises loadGeneration, so a stale result is ignored here. A current
                // one sets the items and then loads their icons with a fresh task carrying the
                // same generation.
                if (generation == homeScreenView.loadGeneration) {
                    homeScreenView.setItems(items);
                    DialogHelper.loadIcons(reloadActivity, items, homeScreenView.getGrid(), new ItemsReloadTask(homeScreenView, generation, reloadActivity));
                    return;
                }
                return;
            default:
                HomeScreenSettingsActivity homeScreenSettingsActivity = (HomeScreenSettingsActivity) target;
                ArrayList selectedItems = (ArrayList) argument;
                Bundle savedState = HomeScreenSettingsActivity.pendingExtras;
                // The default branch applies the selected items with an empty second list.
                SettingsLauncher.apply(homeScreenSettingsActivity, selectedItems, Collections.EMPTY_LIST);
                return;
        }
    }
}
