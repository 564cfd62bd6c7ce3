/*
 * Runs one of many small jobs chosen by the byte stored in taskType, reading its inputs from four
 * untyped fields whose meaning changes per job. Some branches do blocking work (copying a content
 * Uri, looking up a DocumentFile, downloading and decoding an image, blending app icons) and then
 * post a result back through a runOnUi helper; others are UI updates that first check that the
 * view, activity or selection they target is still current. A few branches read or write static
 * state owned by other classes, such as ImageCache.pending, LauncherViewUtils' cached backdrop and
 * BlendSession.current.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.animation.OvershootInterpolator;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.hardware.camera2.CameraManager;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.LeaderboardActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.SoundManager;
import android.util.Log;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.Set;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mh.xiaomilauncher.model.FileListEntry;
import android.content.SharedPreferences;
import android.widget.HorizontalScrollView;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mh.xiaomilauncher.FileExplorerApp;
import java.io.File;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import com.mh.xiaomilauncher.tools.ToolActivity;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;



/**
 * Immutable task object: all five fields are final and set once by a constructor, so a queued
 * instance cannot change after it is created.
 */
public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run(); any value that has no case of its own, including 29, falls
     * through to the default rewards-request branch.
     */
    public final byte taskType;
    /**
     * The four Object fields carry no fixed meaning: each branch casts them to the types it
     * expects, so a constructor must put each argument in the slot its task type reads, or run()
     * fails with a ClassCastException.
     */
    public final Object target;
    public final Object extra;
    public final Object input;
    public final Object payload;



    /**
     * Generic constructor whose last argument is a String stored in input; argument order differs
     * from field order, so target is the second parameter.
     */
    public BackgroundTask2(byte type, Object target, Object extra, Object payload, String input) {
        this.taskType = type;
        this.target = target;
        this.extra = extra;
        this.input = input;
        this.payload = payload;
    }

    /**
     * Overload picked over the next one whenever the second argument's static type is Context:
     * here the first argument becomes input and the Context becomes target, the reverse of the
     * next constructor's mapping.
     */
    public BackgroundTask2(Object input, Context context, Object extra, Object payload, byte type) {
        this.taskType = type;
        this.input = input;
        this.target = context;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Same parameter shape as the constructor above except for the second type, so passing a
     * Context in second place selects the other overload and swaps target and input.
     */
    public BackgroundTask2(Object target, Object input, Object extra, Object payload, byte type) {
        this.taskType = type;
        this.target = target;
        this.input = input;
        this.extra = extra;
        this.payload = payload;
    }






    /**
     * Builds a type-24 task that records a torch callback on the activity; the camera id goes in
     * input and the manager in extra.
     */
    public BackgroundTask2(MainActivity mainActivity, CameraManager cameraManager, CameraManager.TorchCallback cameraCallback, String cameraId) {
        this.taskType = (byte) 24;
        this.target = mainActivity;
        this.extra = cameraManager;
        this.payload = cameraCallback;
        this.input = cameraId;
    }

    /**
     * Builds a type-17 task that installs newly opened images into a PhotoKit session's slots.
     */
    public BackgroundTask2(PhotoKitSession photoKitSession, ArrayList openedNames, ArrayList requested, Context context) {
        this.taskType = (byte) 17;
        this.input = photoKitSession;
        this.extra = openedNames;
        this.payload = requested;
        this.target = context;
    }

    /**
     * Type is supplied by the caller; branch 12 reads this layout, with the store in input, a
     * scroll row in extra and a Runnable array in payload.
     */
    public BackgroundTask2(JsonListStore chartContext, View view, Context context, Object payload, byte type) {
        this.taskType = type;
        this.input = chartContext;
        this.extra = view;
        this.target = context;
        this.payload = payload;
    }

    /**
     * Builds a type-10 task that checks whether a named entry exists inside a directory reached
     * through DocumentFile.
     */
    public BackgroundTask2(FileListFragment imageTaskHost, File file, Activity activity, String entryName) {
        this.taskType = (byte) 10;
        this.target = imageTaskHost;
        this.payload = file;
        this.extra = activity;
        this.input = entryName;
    }

    /**
     * Builds a type-15 task that downloads an image URL into a file and caches the decoded bitmap.
     */
    public BackgroundTask2(Context context, String imageUrl, File file, CoroutineScopeConfig coroutineScopeConfig) {
        this.taskType = (byte) 15;
        this.target = context;
        this.input = imageUrl;
        this.payload = file;
        this.extra = coroutineScopeConfig;
    }

    /**
     * Builds a type-29 task; 29 has no case of its own, so it is handled by the default branch
     * that posts the rewards request.
     */
    public BackgroundTask2(RewardsTarget rewardsTarget, String advertiserId, String action, Context context) {
        this.taskType = (byte) 29;
        this.extra = rewardsTarget;
        this.input = advertiserId;
        this.payload = action;
        this.target = context;
    }

    @Override
    public final void run() {
        // Shared scratch counter: case 9 uses it as a match flag, while cases 19 and 13 use it as
        // a loop index starting at 0.
        int i = 0;
        // Full opacity by default; only case 1 lowers it before applying it to the plus control.
        float alpha = 1.0f;
        switch (this.taskType) {
            case 4:
                BooleanSetting soundSetting = (BooleanSetting) this.input;
                Context soundContext = (Context) this.target;
                Integer soundId = (Integer) this.extra;
                DepthWallpaper.Sound sound = (DepthWallpaper.Sound) this.payload;
                // Plays only when the setting is on, sound is available and the id is marked
                // loaded; Boolean.TRUE.equals treats a missing map entry (null) as not loaded
                // rather than throwing.
                if (soundSetting.getAsBoolean() && SoundManager.isAvailable(soundContext) && Boolean.TRUE.equals(SoundManager.loadedSounds.get(soundId))) {
                    // Clamps the volume into 0..1, e.g. 1.4 becomes 1.0 and -0.2 becomes 0.0,
                    // since SoundPool expects volumes in that range.
                    float max = Math.max(0.0f, Math.min(1.0f, sound.volume));
                    try {
                        // Same volume on both channels, priority 1, loop 0 (play once) and normal
                        // rate 1.0.
                        SoundManager.getSoundPool().play(soundId.intValue(), max, max, 1, 0, 1.0f);
                        return;
                    } catch (RuntimeException playError) {
                        // A failed play is logged and swallowed so a sound error cannot break the
                        // caller.
                        Log.w("DepthSounds", "Could not play " + sound.file, playError);
                        return;
                    }
                }
                return;
            case 5:
                DepthWallpaperView depthWallpaperView = (DepthWallpaperView) this.target;
                DepthWallpaper.Settings depthWallpaper = (DepthWallpaper.Settings) this.input;
                Bitmap[] layers = (Bitmap[]) this.extra;
                ButtonBar buttonBar = (ButtonBar) this.payload;
                ThreadPoolExecutor threadPoolExecutor = DepthWallpaperView.DECODE_EXECUTOR;
                // Only apply the result if the view still shows the same wallpaper and layers
                if (depthWallpaperView.wallpaper == depthWallpaper && depthWallpaperView.layerBitmaps == layers) {
                    // Hands the computed button bar to the render state only after the identity
                    // check above, so a result from an older decode cannot overwrite a newer
                    // wallpaper's state.
                    depthWallpaperView.renderState.buttonBar = buttonBar;
                    return;
                }
                return;
            case 11:
                GameActivity gameActivity = (GameActivity) this.target;
                GameRoom gameRoom = (GameRoom) this.extra;
                String gameUser = (String) this.input;
                String matchId = (String) this.payload;
                int gameFlag = GameActivity.DEFAULT_FLAG;
                // Opens the game in "match" mode for the given room and user, passing the match
                // id; GameCallback type 4 receives the outcome.
                GameNavigator.open(gameActivity, gameRoom.gameId, gameUser, "match", matchId, new GameCallback(gameActivity, (byte) 4));
                return;
            case 22:
                MainActivity mainActivity = (MainActivity) this.target;
                String packName = (String) this.input;
                Resources packResources = (Resources) this.extra;
                ArrayList packIcons = (ArrayList) this.payload;
                boolean mainFlag = MainActivity.active;
                ArrayList iconPackEntries = mainActivity.iconPackEntries;
                // Ignore results for an icon pack that is no longer selected
                if (mainActivity.isActive() && packName.equals(mainActivity.iconPackName)) {
                    // The new resources and entries are swapped in together, and the list is
                    // cleared before adding so entries from the previous pack do not remain.
                    mainActivity.iconPackResources = packResources;
                    iconPackEntries.clear();
                    iconPackEntries.addAll(packIcons);
                    // On the first app load the pack is applied through a StartupTask posted 2000
                    // ms later instead of right away.
                    if (PreferenceHelper.isAppLoadingFirstTime(mainActivity)) {
                        mainActivity.handler.postDelayed(new StartupTask(mainActivity, (byte) 3), 2000);
                        return;
                    } else {
                        mainActivity.applyIconPack();
                        return;
                    }
                } else {
                    return;
                }
            case 23:
                MainActivity appsActivity = (MainActivity) this.target;
                ArrayList appList = (ArrayList) this.input;
                ArrayList changedApps = (ArrayList) this.extra;
                Set appSet = (Set) this.payload;
                boolean appsFlag = MainActivity.active;
                // Passes the three collections straight to the activity, which owns merging them
                // into its app lists.
                appsActivity.updateAppLists(appList, changedApps, appSet);
                return;
            case 12:
                JsonListStore toolPanelView = (JsonListStore) this.input;
                HorizontalScrollView colourRow = (HorizontalScrollView) this.extra;
                Context paletteContext = (Context) this.target;
                Runnable[] callbacks = (Runnable[]) this.payload;
                // Removes the old picker before adding a fresh one, so repeated runs leave a
                // single picker in the row.
                colourRow.removeAllViews();
                // The picker starts at the stored "d_colour" value, or COLOURS[8] if none is
                // saved; each pick is written back to the same key and then callbacks[0] is run so
                // the caller can redraw.
                colourRow.addView(ActionButtonFactory.colourPicker(paletteContext, ((SharedPreferences) toolPanelView.prefs).getInt("d_colour", ActionButtonFactory.COLOURS[8]), colour -> { toolPanelView.prefs.edit().putInt("d_colour", colour).apply(); callbacks[0].run(); }));
                return;
            case 8:
                FileListAdapter adapter = (FileListAdapter) this.target;
                ImageView iconView = ((ExplorerViewHolder) this.input).thumbnail;
                FileListEntry fileListEntry = (FileListEntry) this.extra;
                Drawable drawable = (Drawable) this.payload;
                // View holders are recycled, so the icon is set only if the fragment is still
                // attached and the ImageView's tag still points at this exact entry (identity
                // comparison).
                if (adapter.host.isAdded() && iconView.getTag(R.id.explorer_resIcon) == fileListEntry) {
                    iconView.setImageDrawable(drawable);
                    return;
                }
                return;
            case 9:
                FileListAdapter thumbAdapter = (FileListAdapter) this.target;
                ImageView thumbView = ((ExplorerViewHolder) this.input).thumbnail;
                FileListEntry thumbEntry = (FileListEntry) this.extra;
                Bitmap bitmap = (Bitmap) this.payload;
                // Same staleness checks as case 8, with i used as the match flag.
                if (thumbAdapter.host.isAdded()) {
                    if (thumbView.getTag(R.id.explorer_resIcon) == thumbEntry) {
                        i = 1;
                    }
                    if (i != 0) {
                        FileListAdapter.setThumbnailStyle(thumbView, true);
                        // The bitmap is already in memory, so Glide is told to skip the disk cache
                        // and not animate the swap.
                        Glide.with(thumbAdapter.activity).as(Drawable.class).load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate().into(thumbView);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                MainActivity cameraActivity = (MainActivity) this.target;
                CameraManager cameraManager = (CameraManager) this.extra;
                CameraManager.TorchCallback cameraCallback = (CameraManager.TorchCallback) this.payload;
                String cameraId = (String) this.input;
                boolean cameraFlag = MainActivity.active;
                // If the activity is no longer active, the new manager and callback are handed to
                // a CameraTask on the flashlight executor instead of being stored.
                if (!cameraActivity.isActive()) {
                    FlashlightState.EXECUTOR.execute(new CameraTask(cameraManager, cameraCallback, (byte) 24));
                    return;
                }
                // Release the previously registered callback before storing the new one
                CameraManager previousManager = cameraActivity.torchCameraManager;
                // The previous pair is read before the fields are overwritten below; doing it in
                // the other order would lose the old callback.
                if (previousManager != null) {
                    CameraManager.TorchCallback previousCallback = cameraActivity.torchCallback;
                    if (previousCallback != null) {
                        FlashlightState.EXECUTOR.execute(new CameraTask(previousManager, previousCallback, (byte) 24));
                    }
                }
                // Only the active path reaches here, so the activity keeps exactly the latest
                // manager, camera id and callback.
                cameraActivity.torchCameraManager = cameraManager;
                cameraActivity.torchCameraId = cameraId;
                cameraActivity.torchCallback = cameraCallback;
                return;
            case 28:
                ActiveScrollPanel scrollPanel = (ActiveScrollPanel) this.target;
                ScrollView scrollView = (ScrollView) this.input;
                GridLayout gridLayout = (GridLayout) this.extra;
                ButtonPanel buttonPanel = (ButtonPanel) this.payload;
                // Re-enables controls only if this scroll view is still the panel's active one;
                // otherwise a newer panel state is left untouched.
                if (scrollPanel.activeScroll == scrollView) {
                    ViewGroup[] groups = {gridLayout, buttonPanel};
                    // Walks both containers and restores every child to enabled and fully opaque.
                    for (int groupIndex = 0; groupIndex < 2; groupIndex++) {
                        ViewGroup group = groups[groupIndex];
                        for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
                            group.getChildAt(childIndex).setEnabled(true);
                            group.getChildAt(childIndex).setAlpha(1.0f);
                        }
                    }
                    return;
                }
                return;
            case 6:
                ImportCallback importCallback = (ImportCallback) this.input;
                Context importContext = (Context) this.target;
                List importUris = (List) this.extra;
                File importFile = (File) this.payload;
                // Only the first Uri is copied; an empty list throws IndexOutOfBoundsException
                // here.
                boolean copied = FileHelper.copyUri(importContext, (Uri) importUris.get(0), importFile);
                // Image dimensions are read only after a successful copy; on failure the callback
                // gets a 0 by 0 size.
                int[] imageSize = copied ? FileHelper.readImageSize(importFile) : new int[]{0, 0};
                // The blocking copy happens on this thread and the outcome is delivered on the UI
                // thread through UiCallbackTask.
                FileHelper.runOnUi(new UiCallbackTask(importCallback, copied, imageSize, importContext, importFile));
                return;
            case 2:
                DailyCheckinActivity dailyCheckinActivity = (DailyCheckinActivity) this.target;
                ImageView streakIcon = (ImageView) this.input;
                TextView streakLabel = (TextView) this.extra;
                ViewGroup streakBadge = (ViewGroup) this.payload;
                int checkinFlag = DailyCheckinActivity.DEFAULT_FLAG;
                // Marks the streak as active: new icon, orange-red label colour and bold text
                // (Typeface style 1).
                streakIcon.setImageResource(R.drawable.streak_active);
                streakLabel.setTextColor(Color.parseColor("#E64A19"));
                streakLabel.setTypeface(null, 1);
                // Springs the badge back to scale 1 and rotation 0 over 500 ms with an overshoot
                // tension of 2, then runs SwitchRunnable type 21 once the animation ends.
                streakBadge.animate().scaleX(1.0f).scaleY(1.0f).rotation(0.0f).setDuration(500).setInterpolator(new OvershootInterpolator(2.0f)).withEndAction(new SwitchRunnable(dailyCheckinActivity, (byte) 21)).start();
                return;
            case 14:
                Bitmap backdrop = (Bitmap) this.target;
                Activity backdropActivity = (Activity) this.extra;
                String backdropKey = (String) this.input;
                View backdropView = (View) this.payload;
                // Applies the backdrop only if it decoded, the activity is still alive and the
                // view's tag still holds this key; a mismatched key means the view was reassigned.
                if (backdrop != null && !backdropActivity.isFinishing() && !backdropActivity.isDestroyed() && backdropKey.equals(backdropView.getTag(R.id.hyper_backdrop_key))) {
                    // The bitmap and its key are cached statically so later requests for the same
                    // key can reuse them.
                    LauncherViewUtils.cachedBackdrop = backdrop;
                    LauncherViewUtils.cachedBackdropKey = backdropKey;
                    backdropView.setBackground(LauncherViewUtils.createWashedBackground(backdropActivity, backdrop));
                    return;
                }
                return;
            case 26:
                PhotoEditor photoSource = (PhotoEditor) this.input;
                Context photoContext = (Context) this.target;
                List photoUris = (List) this.extra;
                File photoFile = (File) this.payload;
                // Copies the first picked Uri into the photo file and posts the boolean result to
                // the UI thread as BackgroundTask3 type 7.
                FileHelper.runOnUi(new BackgroundTask3(photoSource, FileHelper.copyUri(photoContext, (Uri) photoUris.get(0), photoFile), photoContext, photoFile, (byte) 7));
                return;
            case 27:
                ToolPanelView videoSource = (ToolPanelView) this.input;
                Context videoContext = (Context) this.target;
                List videoUris = (List) this.extra;
                File videoFile = (File) this.payload;
                // Same copy-then-post flow as case 26, for the video tool, using BackgroundTask3
                // type 9.
                FileHelper.runOnUi(new BackgroundTask3(videoSource, FileHelper.copyUri(videoContext, (Uri) videoUris.get(0), videoFile), videoContext, videoFile, (byte) 9));
                return;
            case 16:
                PhotoKitSession shareSession = (PhotoKitSession) this.target;
                ArrayList sharedFiles = (ArrayList) this.input;
                ToolActivity toolActivity = (ToolActivity) this.extra;
                Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat) this.payload;
                // The busy flag is cleared and progress refreshed before any early return, so the
                // session never stays marked busy.
                shareSession.busy = false;
                shareSession.updateProgress();
                // An empty list means no file was produced, so a failure toast is shown instead of
                // a share sheet.
                if (sharedFiles.isEmpty()) {
                    FileHelper.showToast(toolActivity, R.string.ap_photokit_share_failed);
                    return;
                } else if (!toolActivity.isDestroyed()) {
                    FileHelper.shareFiles(toolActivity, sharedFiles, FileHelper.mimeTypeOf(compressFormat));
                    return;
                } else {
                    return;
                }
            case 17:
                PhotoKitSession photoKitSession = (PhotoKitSession) this.input;
                ArrayList openedNames = (ArrayList) this.extra;
                ArrayList requested = (ArrayList) this.payload;
                Context openContext = (Context) this.target;
                // Warns when fewer images opened than were requested, e.g. 3 requested and 2
                // opened, but still installs the ones that did open.
                if (openedNames.size() < requested.size()) {
                    FileHelper.showToast(openContext, R.string.ap_photokit_open_failed);
                }
                if (!openedNames.isEmpty()) {
                    // Clears all 9 slots, deleting each slot file and its cached bitmap, so no
                    // image from the previous set survives.
                    for (int slot = 0; slot < 9; slot++) {
                        File slotFile = photoKitSession.slotFile(slot);
                        ExecutorService executor = FileHelper.EXECUTOR;
                        slotFile.delete();
                        photoKitSession.slotBitmaps[slot] = null;
                    }
                    // Moves each indexed "in" temp file into slot 0, 1, ... in order, so slot
                    // positions match the order of openedNames.
                    for (int imported = 0; imported < openedNames.size(); imported++) {
                        new File(photoKitSession.workDir, StringUtils.indexedKey(imported, "in")).renameTo(photoKitSession.slotFile(imported));
                    }
                    // Stores the names as a JSON array before reloading, so the slots and their
                    // saved names agree.
                    photoKitSession.prefs.edit().putString("names", new JSONArray(openedNames).toString()).apply();
                    // Reload, grid refresh and state save run in this order so the grid shows the
                    // renamed files and the saved state reflects them.
                    photoKitSession.reloadSlots();
                    photoKitSession.refreshGrid();
                    photoKitSession.saveState();
                    return;
                }
                return;
            case 7:
                ResistorModel choiceData = (ResistorModel) this.target;
                ArrayList resistorFields = (ArrayList) this.input;
                TextView seriesView = (TextView) this.extra;
                TextView parallelView = (TextView) this.payload;
                int fieldCount = resistorFields.size();
                boolean hasInvalid = false;
                boolean hasValid = false;
                double seriesTotal = 0.0d;
                double inverseSum = 0.0d;
                // Empty fields are skipped; each filled field counts as valid only when it parses
                // to a positive, non-NaN number.
                for (int index = 0; index < fieldCount; index++) {
                    EditText editText = (EditText) resistorFields.get(index);
                    if (!TextFormatter.isEmpty(editText)) {
                        double value = TextFormatter.parseValue(editText);
                        if (!Double.isNaN(value) && value > 0.0d) {
                            hasValid = true;
                            seriesTotal += value;
                            // Series resistance is the plain sum and parallel is the reciprocal of
                            // the sum of reciprocals: 100 and 100 give a series total of 200, an
                            // inverse sum of 0.02 and a parallel value of 50.
                            inverseSum += 1.0d / value;
                        } else {
                            hasInvalid = true;
                        }
                    }
                }
                // Any bad entry, or no valid entry at all, prevents a result from being shown.
                if (hasInvalid || !hasValid) {
                    // A bad entry shows the "positive value" message in the series field;
                    // all-empty input just shows an en dash in both fields.
                    seriesView.setText(!hasInvalid ? "\u2013" : choiceData.getString(R.string.tl_chem_positive));
                    parallelView.setText("\u2013");
                    return;
                }
                // Both results are formatted with the ohm sign by the shared formatter.
                seriesView.setText(TextFormatter.withUnit(seriesTotal, "Ω"));
                parallelView.setText(TextFormatter.withUnit(1.0d / inverseSum, "Ω"));
                return;
            case 1:
            {
                // The count sits in a one-element array so the caller can change it and rerun this
                // task to refresh the display.
                int[] count = (int[]) this.input;
                ((TextView) this.target).setText(String.valueOf(count[0]));
                TextView minusView = (TextView) this.extra;
                TextView plusView = (TextView) this.payload;
                // The minus control is dimmed at 2 or below and the plus control at 8 or above,
                // hinting at a range of 2 to 8; e.g. a count of 2 gives minus 0.35 and plus 1.0.
                minusView.setAlpha(count[0] > 2 ? 1.0f : 0.35f);
                if (count[0] >= 8) {
                    alpha = 0.35f;
                }
                plusView.setAlpha(alpha);
                return;
            }
            case 25:
                NoteItemView noteItemView = (NoteItemView) this.input;
                TextView editedLabel = (TextView) this.extra;
                Context noteContext = (Context) this.target;
                long editedAt = ((NoteEntry) this.payload).editedAt;
                long currentTimeMillis = System.currentTimeMillis();
                // Edits less than 60000 ms old show the "just now" string; older ones use a
                // relative span with one-minute resolution, so an edit 5 minutes old reads as
                // about 5 minutes ago.
                editedLabel.setText(noteContext.getString(R.string.ap_notes_edited, currentTimeMillis - editedAt < 60000 ? noteItemView.getContext().getString(R.string.ap_notes_just_now) : DateUtils.getRelativeTimeSpanString(editedAt, currentTimeMillis, 60000)));
                return;
            case 18:
                IntroActivity introActivity = (IntroActivity) this.target;
                View sourceView = (View) this.input;
                View targetView = (View) this.extra;
                Bitmap sourceBitmap = (Bitmap) this.payload;
                int[] introColours = IntroActivity.PREVIEW_COLOURS;
                // Skips the crop if either view has not been laid out (zero size) or the bitmap
                // was recycled, because the scale factors below would divide by zero or read a
                // freed bitmap.
                if (!(sourceView.getWidth() == 0 || sourceView.getHeight() == 0 || targetView.getWidth() == 0 || targetView.getHeight() == 0 || sourceBitmap.isRecycled())) {
                    // Maps view coordinates to bitmap pixels: with a 1080 px bitmap over a 540 px
                    // view, scaleX is 2, so a target at left 100 with width 200 crops from x 200
                    // and 400 px wide.
                    float scaleX = ((float) sourceBitmap.getWidth()) / ((float) sourceView.getWidth());
                    float scaleY = ((float) sourceBitmap.getHeight()) / ((float) sourceView.getHeight());
                    // The origin is clamped inside the bitmap and the size to at least 1 and at
                    // most the pixels left after the origin, so createBitmap gets a valid
                    // rectangle.
                    int cropLeft = IntroActivity.clamp(Math.round(((float) targetView.getLeft()) * scaleX), 0, sourceBitmap.getWidth() - 1);
                    int cropTop = IntroActivity.clamp(Math.round(((float) targetView.getTop()) * scaleY), 0, sourceBitmap.getHeight() - 1);
                    int cropWidth = IntroActivity.clamp(Math.round(((float) targetView.getWidth()) * scaleX), 1, sourceBitmap.getWidth() - cropLeft);
                    int cropHeight = IntroActivity.clamp(Math.round(((float) targetView.getHeight()) * scaleY), 1, sourceBitmap.getHeight() - cropTop);
                    Bitmap cropped;
                    try {
                        // Any failure to create the crop abandons the update, leaving the target's
                        // old background.
                        cropped = Bitmap.createBitmap(sourceBitmap, cropLeft, cropTop, cropWidth, cropHeight);
                    } catch (Exception unused3) {
                        return;
                    }
                    Resources resources = introActivity.getResources();
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, cropped);
                    // Corners are rounded to 5 dp, converted to pixels with the display density.
                    roundedDrawable.setCornerRadius(introActivity.getResources().getDisplayMetrics().density * 5.0f);
                    ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                    // Pins the height to its current measured value so the new background's
                    // intrinsic size cannot change the view's height.
                    layoutParams.height = targetView.getHeight();
                    targetView.setLayoutParams(layoutParams);
                    targetView.setBackground(roundedDrawable);
                    return;
                } else {
                    return;
                }
            case 19:
                IntroActivity introLooks = (IntroActivity) this.target;
                ArrayList drawerApps = (ArrayList) this.input;
                ArrayList tileApps = (ArrayList) this.extra;
                CharSequence subtitle = (CharSequence) this.payload;
                int[] lookColours = IntroActivity.PREVIEW_COLOURS;
                // Results are dropped if the activity is finishing or destroyed.
                if (!introLooks.isFinishing() && !introLooks.isDestroyed()) {
                    introLooks.drawerApps = drawerApps;
                    introLooks.tileApps = tileApps;
                    introLooks.subtitle = subtitle;
                    ArrayList previewItems = introLooks.previewItems;
                    int previewCount = previewItems.size();
                    // Rebinds every existing preview with the new app lists and subtitle; i starts
                    // at 0 from the top of run().
                    while (i < previewCount) {
                        Object item = previewItems.get(i);
                        i++;
                        View preview = (View) item;
                        introLooks.bindDrawerApps(preview);
                        introLooks.bindTiles(preview);
                        TextView detailView = (TextView) preview.findViewById(R.id.preview_fm_drive_detail);
                        CharSequence detail = introLooks.subtitle;
                        // A null subtitle is shown as an empty string rather than passed to
                        // setText.
                        if (detail == null) {
                            detail = "";
                        }
                        detailView.setText(detail);
                    }
                    List tiles = introLooks.tileApps;
                    int iconSize = introLooks.dp(48);
                    int smallSize = introLooks.dp(24);
                    int tileSize = introLooks.dp(44);
                    Context applicationContext = introLooks.getApplicationContext();
                    // Icon loading for the tiles goes to a separate "intro-looks" thread with
                    // sizes of 24, 48 and 44 dp converted to pixels, keeping that work off this
                    // thread.
                    Thread thread = new Thread(new RunnableTask2(introLooks, tiles, applicationContext, smallSize, iconSize, tileSize), "intro-looks");
                    thread.start();
                    return;
                }
                return;
            case 20:
                IntroActivity introHint = (IntroActivity) this.target;
                View anchorView = (View) this.input;
                View highlightView = (View) this.extra;
                ViewGroup hintContainer = (ViewGroup) this.payload;
                int[] hintColours = IntroActivity.PREVIEW_COLOURS;
                // The anchor must have been laid out; with a zero size the highlight is hidden
                // instead.
                if (!(anchorView.getWidth() == 0 || anchorView.getHeight() == 0)) {
                    // Converts the anchor's bounds into the container's coordinate space so they
                    // can be used as margins.
                    Rect rect = new Rect(0, 0, anchorView.getWidth(), anchorView.getHeight());
                    hintContainer.offsetDescendantRectToMyCoords(anchorView, rect);
                    int paddingLeft = hintContainer.getPaddingLeft();
                    int paddingTop = hintContainer.getPaddingTop();
                    int inset = introHint.dp(2);
                    int innerWidth = (hintContainer.getWidth() - paddingLeft) - hintContainer.getPaddingRight();
                    int innerHeight = (hintContainer.getHeight() - paddingTop) - hintContainer.getPaddingBottom();
                    // Expands the rect by a 2 dp inset and removes the container padding: an
                    // anchor at left 50, right 150 with 16 px padding and a 4 px inset gives left
                    // 30 and right 138, a width of 108.
                    int left = IntroActivity.clamp(rect.left - inset - paddingLeft, 0, innerWidth);
                    int top = IntroActivity.clamp(rect.top - inset - paddingTop, 0, innerHeight);
                    // Clamps right to at least left and bottom to at least top, so width and
                    // height are never negative and stay inside the padded area.
                    int right = IntroActivity.clamp(rect.right + inset - paddingLeft, left, innerWidth);
                    int bottom = IntroActivity.clamp(rect.bottom + inset - paddingTop, top, innerHeight);
                    FrameLayout.LayoutParams hintParams = (FrameLayout.LayoutParams) highlightView.getLayoutParams();
                    // 51 is top|left gravity, so the margins alone place the highlight.
                    hintParams.gravity = 51;
                    hintParams.width = right - left;
                    hintParams.height = bottom - top;
                    hintParams.leftMargin = left;
                    hintParams.topMargin = top;
                    highlightView.setLayoutParams(hintParams);
                    highlightView.setVisibility(0);
                    // Pulses the highlight between full and 40% opacity every 850 ms, repeating
                    // forever and reversing direction each time.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
                    alphaAnimation.setDuration(850);
                    alphaAnimation.setRepeatCount(-1);
                    alphaAnimation.setRepeatMode(2);
                    alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    highlightView.startAnimation(alphaAnimation);
                    return;
                }
                // 8 is View.GONE, so an unmeasured anchor leaves no stale highlight behind.
                highlightView.setVisibility(8);
                return;
            case 10:
                FileListFragment imageTaskHost = (FileListFragment) this.target;
                File targetFile = (File) this.payload;
                Activity hostActivity = (Activity) this.extra;
                String entryName = (String) this.input;
                String[] mimeTypes = FileListFragment.CATEGORY_NAMES;
                boolean found = false;
                // Looks up the directory as a DocumentFile and checks for a child with the entry
                // name; found stays false if either lookup returns null.
                DocumentFile signatureReader = FileUtils3.findDocumentFile(hostActivity, targetFile);
                if (signatureReader != null) {
                    DocumentFile signatureEntry = signatureReader.findFile(entryName);
                    if (signatureEntry != null) {
                        found = signatureEntry.exists();
                    }
                }
                // The lookup runs on this thread and the result is posted to the UI through
                // UiCallbackTask.
                imageTaskHost.runOnUi(new UiCallbackTask(imageTaskHost, found, targetFile, hostActivity, entryName));
                return;
            case 13:
                BlendSession launcherUtils = (BlendSession) this.target;
                ArrayList items = (ArrayList) this.input;
                ArrayList colours = (ArrayList) this.extra;
                ResultSink resultSink = (ResultSink) this.payload;
                // Stops as soon as another run replaces this one or it is cancelled
                while (i < items.size() && BlendSession.current == launcherUtils && !launcherUtils.cancelled) {
                    // Each item is paired with the colour at the same index, so colours must be at
                    // least as long as items.
                    try {
                        BitmapBlender.render(launcherUtils.context, (AppItem) items.get(i), (Integer) colours.get(i), resultSink);
                    } catch (RuntimeException unused2) {
                    }
                    i++;
                }
                return;
            case 15:
                Context cacheContext = (Context) this.target;
                String imageUrl = (String) this.input;
                File imageFile = (File) this.payload;
                CoroutineScopeConfig coroutineScopeConfig = (CoroutineScopeConfig) this.extra;
                ImageCache imageCache = ImageCache.INSTANCE;
                ConcurrentHashMap.KeySetView<String, Boolean> pending = ImageCache.pending;
                boolean decoded = false;
                // Downloads the URL into the file, decodes it and puts the bitmap in the memory
                // cache keyed by URL.
                try {
                    imageCache.download(imageFile, imageUrl);
                    Bitmap decodedBitmap = ImageCache.decodeFile(imageFile);
                    if (decodedBitmap != null) {
                        imageCache.memoryCache(cacheContext).put(imageUrl, decodedBitmap);
                        decoded = true;
                    }
                    // A file that does not decode is treated as a failed download by throwing into
                    // the catch below.
                    if (!decoded) {
                        throw new IllegalStateException("Not an image: ".concat(imageUrl).toString());
                    }
                    if (coroutineScopeConfig != null) {
                        // The optional ready callback runs only after the bitmap is cached.
                        coroutineScopeConfig.onReady();
                    }
                    ImageCache.persist();
                } catch (Throwable th) {
                    try {
                        Log.w("ImageCache", "Image download failed for ".concat(imageUrl), th);
                        imageFile.delete();
                        ImageCache.failures.put(imageUrl, Long.valueOf(System.currentTimeMillis()));
                        ImageCache.persist();
                    } catch (Throwable th2) {
                        pending.remove(imageUrl);
                        throw th2;
                    }
                }
                // Clears the pending mark on both the success and the handled-failure paths, so
                // the URL can be requested again.
                pending.remove(imageUrl);
                return;
            case 21:
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) this.target;
                GameRoom leaderboardSession = (GameRoom) this.extra;
                String leaderboardUser = (String) this.input;
                ImageView avatarView = (ImageView) this.payload;
                int leaderboardFlag = LeaderboardActivity.DEFAULT_FLAG;
                // Opens the leaderboard for the room and user with no match id; LeaderboardTask
                // type 1 receives the outcome with the avatar view.
                GameNavigator.open(leaderboardActivity, leaderboardSession.gameId, leaderboardUser, "leaderboard", null, new LeaderboardTask(avatarView, (byte) 1));
                return;
            // Handles type 29 and every type without its own case, reading the rewards fields set
            // by the matching constructor.
            default:
                RewardsTarget rewardsTarget = (RewardsTarget) this.extra;
                String advertiserId = (String) this.input;
                String action = (String) this.payload;
                Context rewardsContext = (Context) this.target;
                // Sends nothing if another rewards target has become current since this task was
                // created.
                if (rewardsTarget == RewardsManager.getCurrentTarget()) {
                    try {
                        // Request body carries the advertiser id, the action and this app's
                        // package name.
                        JSONObject requestBody = new JSONObject();
                        requestBody.put("advertiser_id", advertiserId);
                        requestBody.put("action", action);
                        requestBody.put("app_package", rewardsContext.getPackageName());
                        // Method 1 is Volley's POST; the same listener class handles both the
                        // success and the error response.
                        JsonObjectRequest request = new JsonObjectRequest(1, "https://api.rewards-service.example/functions/v1/daily-rewards-api", requestBody, new RewardsResponseListener(rewardsTarget, rewardsContext, action), new RewardsResponseListener(rewardsTarget, rewardsContext, action));
                        FileExplorerApp app = FileExplorerApp.getInstance();
                        // The string tag lets requests in the shared application queue be found or
                        // cancelled as a group.
                        request.setTag("FileExplorerApp");
                        app.getRequestQueue().add(request);
                        return;
                    } catch (Exception e3) {
                        // On failure before sending, lastRequestTime is reset to 0 and the error
                        // is logged.
                        RewardsManager.lastRequestTime = 0;
                        AppLog.logError("RewardsHelper", e3);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
