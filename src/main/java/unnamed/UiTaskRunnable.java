/*
 * Runs one of several launcher jobs chosen by kind, sharing an owner slot, three argument slots
 * and one int whose meaning changes per kind. Loader kinds (7, 8, 9, 13 and the default) do
 * blocking work on the thread that runs them, such as an HTTP download, icon loading or page
 * rendering. They then post a follow-up to the UI thread, built by other runnable classes except
 * for kind 13. Applier kinds (0, 1, 2, 10, 11, 12) write a result into their owner. Most of them
 * drop it when serial no longer matches the owner's current request or generation, or when the
 * owner is closed.
 */
package unnamed;

import android.content.Context;
import java.net.URL;
import java.net.HttpURLConnection;
import java.io.InputStream;
import java.io.FileOutputStream;
import com.mh.xiaomilauncher.model.FontItem;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import java.util.List;
import java.util.Iterator;
import com.mh.xiaomilauncher.dock.HomeDock;
import android.util.Log;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A Runnable whose work is selected by {@code kind}: some kinds load data in the
 * background and post the result, others apply a posted result, usually only if
 * the request serial still matches.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value without its own case, for example 3, falls to the
     * default page-export branch.
     */
    public final byte kind;
    /**
     * The object the branch works on or reports to; its concrete type depends on kind, and a
     * mismatched kind throws ClassCastException in run.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * This is a request serial or generation for most kinds. It is the bitmap side length for kind
     * 7, loadIcon's third argument for kind 9, and the page count for the default branch.
     */
    public final int serial;


    /**
     * The three constructors store the same fields and differ only in parameter order, which keeps
     * their signatures distinct; callers must follow the order of the one they call.
     */
    public UiTaskRunnable(Object owner, Object firstArg, int serial, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.serial = serial;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public UiTaskRunnable(Object owner, Object firstArg, Object secondArg, Object thirdArg, int serial, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.serial = serial;
    }

    /**
     * Variant that requires the owner to be a View.
     */
    public UiTaskRunnable(View owner, int serial, Object firstArg, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.serial = serial;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // The case labels are not in numeric order and default sits before case 10; Java matches
        // by value, so their position does not matter.
        switch (this.kind) {
            case 0:
                AppsListActivity activity = (AppsListActivity) this.owner;
                HashMap<String, Integer> map = (HashMap<String, Integer>) this.firstArg;
                ArrayList<AppDetail> list = (ArrayList<AppDetail>) this.secondArg;
                ArrayList<String> list1 = (ArrayList<String>) this.thirdArg;

                int MAX_RECENT = AppsListActivity.MAX_RECENT;
                ArrayList recentApps = activity.recentApps;
                HashMap badgeCounts = activity.badgeCounts;
                ArrayList<AppDetail> allAppsList = activity.allApps;

                // A finishing or destroyed activity is left untouched, so a late load never writes
                // into its lists or views.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Badge counts are replaced wholesale rather than merged, so packages missing from
                // the new map lose their count.
                badgeCounts.clear();
                badgeCounts.putAll(map);
                allAppsList.clear();

                // When enabled, a synthetic file manager entry with a fixed pseudo-package is
                // placed first, ahead of the loaded apps.
                if (activity.showFileManager) {
                    AppDetail computerEntry = new AppDetail();
                    computerEntry.label = activity.getString(R.string.app_picker_file_manager);
                    computerEntry.pkg = "computer.this.pc";
                    computerEntry.activityInfoName = "";
                    computerEntry.userId = "";
                    computerEntry.isCurrentUser = true;
                    allAppsList.add(computerEntry);
                }
                allAppsList.addAll(list);

                recentApps.clear();
                recentApps.addAll(list1);
                // Any previous selection is dropped with the old list, and listSerial records the
                // serial of the load now shown.
                activity.selectedApps.clear();
                activity.listSerial = serial;

                activity.loadingView.setVisibility(View.GONE);
                // Reapplying the current search text keeps a typed query in effect over the
                // freshly loaded list.
                activity.filterApps(activity.searchField.getText().toString());

                RecyclerView list2 = (RecyclerView) activity.findViewById(R.id.app_picker_list);
                Interpolators.runLayoutAnimation(list2, R.anim.w11_layout_anim_list);
                activity.updateEmptyView();

                return;
            case 13:
                AsyncImageView FOURTEENTH_asyncImageView = (AsyncImageView) this.owner;
                // Transforms the bitmap on the calling thread, then posts to the view so that
                // applyBitmapIfCurrent runs on the UI thread with this request's serial.
                final Bitmap FOURTEENTH_bitmap = BitmapCache.transform((Context) this.firstArg, (Bitmap) this.secondArg, null, (ImageConfig) this.thirdArg);
                final int FOURTEENTH_requestSerial = serial;

                FOURTEENTH_asyncImageView.post(() -> FOURTEENTH_asyncImageView.applyBitmapIfCurrent(FOURTEENTH_requestSerial, FOURTEENTH_bitmap));
                return;
            case 8:
                final AppListAdapter NINTH_adapter = (AppListAdapter) this.owner;
                final FontItem NINTH_fontItem = (FontItem) this.firstArg;
                final File NINTH_dir = (File) this.secondArg;
                final File NINTH_file = (File) this.thirdArg;
                int NINTH_requestSerial = this.serial;
                Activity NINTH_activity = (Activity) NINTH_adapter.activity;

                HttpURLConnection connection = null;
                try {
                    // Opens the font URL. Only HTTP 200 is accepted, and any other status, for
                    // example 404, becomes an exception handled by the same catch as network
                    // errors.
                    connection = (HttpURLConnection) new URL(NINTH_fontItem.fontUrl).openConnection();
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    if (responseCode != 200) {
                        throw new Exception("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                    }
                    // Creates the target directory on demand; the result of mkdirs is ignored, so
                    // a failure surfaces as an exception from the FileOutputStream below.
                    if (!NINTH_dir.exists()) {
                        NINTH_dir.mkdirs();
                    }

                    // Both streams are closed before the success callback is posted, so the file
                    // is fully written when SolverTask receives it.
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream outputStream = new FileOutputStream(NINTH_file)) {
                        // Copies in 4096-byte chunks until read returns -1 at end of stream; a
                        // 10,000-byte body might arrive as reads of 4096, 4096 and 1808 bytes.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int bytesRead = inputStream.read(buffer);
                            if (bytesRead == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    NINTH_activity.runOnUiThread(new SolverTask(NINTH_adapter, NINTH_fontItem, NINTH_file, NINTH_requestSerial, (byte) 2));
                } catch (Exception exception) {
                    AppLog.error("FontAdapter", exception);
                    NINTH_activity.runOnUiThread(new DeferredAction2(NINTH_adapter, exception, (byte) 8));
                } finally {
                    // Disconnect runs on both paths; connection stays null only if creating or
                    // opening the URL failed.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            case 9:
                final MainActivity TENTH_activity = (MainActivity) this.owner;
                final ItemInfo2 TENTH_itemInfo = (ItemInfo2) this.firstArg;
                final ImageView TENTH_imageView = (ImageView) this.secondArg;
                DockItem2 TENTH_dockItem = (DockItem2) this.thirdArg;

                final boolean TENTH_isPreferLowResIcon = MainActivity.preferLowResIcon;
                Bitmap TENTH_iconBitmap = null;
                try {
                    // serial goes into loadIcon's third argument, the slot that kind 7 fills with
                    // a pixel size; a failed load is logged and leaves the bitmap null.
                    TENTH_iconBitmap = DialogHelper.loadIcon(TENTH_activity, TENTH_itemInfo, serial);
                } catch (Exception TENTH_error) {
                    AppLog.error("MainActivity", TENTH_error);
                }
                // The UI step is posted even when loading failed, and in that case it receives a
                // null icon.
                TENTH_activity.runOnUiThread(new ActionRunnable2(TENTH_activity, TENTH_imageView, TENTH_dockItem, TENTH_iconBitmap, TENTH_itemInfo, (byte) 14));
                return;
            case 1:
                WatermarkEditorActivity watermarkEditorActivity = (WatermarkEditorActivity) this.owner;
                String appName = (String) this.firstArg;
                String packageId = (String) this.secondArg;
                SoundEffect sound = (SoundEffect) this.thirdArg;

                int currentSerial = serial;
                // Drops a stale result whose serial no longer equals the activity's current
                // request; otherwise it clears the loading flag and delivers with -1 as the first
                // argument.
                if (currentSerial != watermarkEditorActivity.requestSerial) {
                    return;
                }
                watermarkEditorActivity.loading = false;
                watermarkEditorActivity.deliverResult(-1, appName, packageId, sound);

                return;
            case 2:
                PdfSignatureActivity pdfSignatureActivity = (PdfSignatureActivity) this.owner;
                String appName2 = (String) this.firstArg;
                String packageId2 = (String) this.secondArg;
                SoundEffect soundEffect = (SoundEffect) this.thirdArg;

                int editRequestSerial = serial;
                boolean isExit = pdfSignatureActivity.closed;
                // Unlike kind 1, a closed activity also discards the result, and no loading flag
                // is reset.
                if (editRequestSerial != pdfSignatureActivity.requestSerial || isExit) {
                    return;
                }
                pdfSignatureActivity.deliverResult(-1, appName2, packageId2, soundEffect);

                return;
            case 11:
                AnimationRunner TWELFTH_animationRunner = (AnimationRunner) this.owner;
                String TWELFTH_appName = (String) this.firstArg;
                String TWELFTH_packageId = (String) this.secondArg;
                SoundEffect TWELFTH_sound = (SoundEffect) this.thirdArg;

                int TWELFTH_editRequestSerial = serial;
                // Applies the same serial and closed checks as kind 2, here for an AnimationRunner
                // owner.
                boolean TWELFTH_isExit = TWELFTH_animationRunner.closed;
                int TWELFTH_currentRequestSerial = TWELFTH_animationRunner.requestSerial;

                if (TWELFTH_editRequestSerial != TWELFTH_currentRequestSerial || TWELFTH_isExit) {
                    return;
                }
                TWELFTH_animationRunner.deliverResult(-1, TWELFTH_appName, TWELFTH_packageId, TWELFTH_sound);

                return;
            case 12:
                PoolGameView THIRTEENTH_poolGameView = (PoolGameView) this.owner;
                String THIRTEENTH_appName = (String) this.firstArg;
                String THIRTEENTH_packageId = (String) this.secondArg;
                SoundEffect THIRTEENTH_sound = (SoundEffect) this.thirdArg;

                int THIRTEENTH_editRequestSerial = serial;
                // Applies the same checks again, here for a PoolGameView owner.
                boolean THIRTEENTH_isExit = THIRTEENTH_poolGameView.closed;
                int THIRTEENTH_currentRequestSerial = THIRTEENTH_poolGameView.requestSerial;

                if (THIRTEENTH_editRequestSerial != THIRTEENTH_currentRequestSerial || THIRTEENTH_isExit) {
                    return;
                }
                THIRTEENTH_poolGameView.deliverResult(-1, THIRTEENTH_appName, THIRTEENTH_packageId, THIRTEENTH_sound);

                return;
            case 7:
                final DockItem2 SEVENTH_item = (DockItem2) this.owner;
                final MainActivity SEVENTH_activity = (MainActivity) this.firstArg;
                final ImageView SEVENTH_imageView = (ImageView) this.secondArg;
                final HomeDock SEVENTH_homeDock = (HomeDock) this.thirdArg;

                // Every child of the dock folder is resolved first, even though at most nine are
                // drawn below.
                ArrayList<ItemInfo2> unpackedPreviews = new ArrayList<>();
                Iterator<DockItem2> dockItemIterator = ((List<DockItem2>) SEVENTH_item.children).iterator();

                while (dockItemIterator.hasNext()) {
                    DockItem2 dockItem = (DockItem2) dockItemIterator.next();
                    ItemInfo2 dockItemInfo = ItemInfoResolver.resolve(SEVENTH_activity, dockItem);
                    unpackedPreviews.add(dockItemInfo);
                }

                // serial is the folder icon's side in pixels; createBitmap rejects zero or
                // negative sizes, so the bitmap is at least 1 by 1.
                Bitmap folderBitmap = Bitmap.createBitmap(Math.max(1, serial), Math.max(1, serial), Bitmap.Config.ARGB_8888);
                Canvas folderCanvas = new Canvas(folderBitmap);
                // Flag 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2) for smooth scaled
                // drawing.
                Paint paint = new Paint(3);
                float SEVENTH_size = serial;
                RectF SEVENTH_rect = new RectF(0.0F, 0.0F, SEVENTH_size, SEVENTH_size);

                // The background is a rounded glass rectangle whose corner radius is 22% of the
                // side, e.g. 22 px for a 100 px icon; the display density is passed along.
                WallpaperBorderPainter.drawGlassRoundRect(SEVENTH_activity, folderCanvas, SEVENTH_rect, SEVENTH_size * 0.22F, SEVENTH_activity.getResources().getDisplayMetrics().density);

                RectF folderCellRect = new RectF();
                // Draws up to nine previews, and the same capped count goes to cellRect so the
                // grid matches what is drawn; e.g. 12 children lay out nine cells.
                for (int EIGHTH_i = 0; EIGHTH_i < Math.min(9, unpackedPreviews.size()); ++EIGHTH_i) {
                    RectMath.cellRect(SEVENTH_rect, EIGHTH_i, Math.min(9, unpackedPreviews.size()), folderCellRect);

                    Bitmap EIGHTH_icon = null;
                    try {
                        // Icons are requested at twice the cell width, at least 1, e.g. 60 px for
                        // a 30 px cell; drawBitmap then scales each one into its cell.
                        EIGHTH_icon = DialogHelper.loadIcon(SEVENTH_activity, (ItemInfo2) unpackedPreviews.get(EIGHTH_i), Math.max(1, Math.round(folderCellRect.width() * (float) 2)));
                    } catch (Exception EIGHTH_error) {
                        Log.w("DockFolders", "icon not resolved", EIGHTH_error);
                    }
                    // A preview whose icon failed or came back null leaves its cell empty instead
                    // of aborting the folder.
                    if (EIGHTH_icon != null) {
                        folderCanvas.drawBitmap(EIGHTH_icon, null, folderCellRect, paint);
                    }
                }

                // The finished bitmap goes to the UI thread through ActionRunnable2 kind 3.
                SEVENTH_activity.runOnUiThread(new ActionRunnable2(SEVENTH_activity, SEVENTH_imageView, SEVENTH_homeDock, SEVENTH_item, folderBitmap, (byte) 3));
                return;
            default:
                PreviewState FIFTEENTH_previewState = (PreviewState) this.owner;
                ImageMetadata FIFTEENTH_metadata = (ImageMetadata) this.firstArg;
                Bitmap FIFTEENTH_sourcePreview = (Bitmap) this.secondArg;
                ToolActivity FIFTEENTH_activity = (ToolActivity) this.thirdArg;

                // serial is the page count here; zero or less renders nothing and posts an empty
                // list.
                ArrayList<File> FIFTEENTH_outputFiles = new ArrayList<>();
                for (int pageIndex = 0; pageIndex < serial; pageIndex++) {
                    // Progress for page pageIndex of serial is posted before that page is
                    // rendered.
                    PhotoKitUtils2.runOnUi(new PreviewProgressTask(FIFTEENTH_previewState, pageIndex, serial, (byte) 1));

                    Bitmap pageBitmap = FIFTEENTH_previewState.renderPhoto(pageIndex, FIFTEENTH_metadata, FIFTEENTH_sourcePreview);
                    if (pageBitmap != null) {
                        // Each name holds the current time and the 1-based page number, so the
                        // third page's name ends in _3.jpg.
                        final File outFile = PhotoKitUtils2.outputFile(FIFTEENTH_activity, "watermark", "watermark_" + System.currentTimeMillis() + "_" + (pageIndex + 1) + ".jpg");
                        // Pages are saved as JPEG at quality 92, and only files whose save
                        // succeeded are reported.
                        if (PhotoKitUtils2.saveBitmap(outFile, pageBitmap, Bitmap.CompressFormat.JPEG, 92)) {
                            FIFTEENTH_outputFiles.add(outFile);
                        }
                        // Each page bitmap is recycled right after the save attempt, whether or
                        // not it worked, so the loop keeps only one page bitmap at a time.
                        pageBitmap.recycle();
                    }
                }

                // The list of saved files is posted to the UI through FileExplorerTarget kind 8.
                PhotoKitUtils2.runOnUi(new FileExplorerTarget(FIFTEENTH_previewState, FIFTEENTH_outputFiles, FIFTEENTH_activity, (byte) 8));
                return;
            case 10:
                PdfHostView ELEVENTH_pdfHostView = (PdfHostView) this.owner;
                PdfRenderer ELEVENTH_renderer = (PdfRenderer) this.firstArg;
                Bitmap ELEVENTH_bitmap = (Bitmap) this.secondArg;
                RectF ELEVENTH_rect = (RectF) this.thirdArg;

                // Ignores a render from an older generation, or from a renderer that has since
                // been replaced; the renderers are compared by reference.
                if (serial != ELEVENTH_pdfHostView.renderGeneration || ELEVENTH_pdfHostView.renderer != ELEVENTH_renderer) {
                    return;
                }
                ELEVENTH_pdfHostView.detailBitmap = ELEVENTH_bitmap;
                // set copies the coordinates, so later changes to the passed rect do not move
                // pageRect.
                ELEVENTH_pdfHostView.pageRect.set(ELEVENTH_rect);
                // invalidate schedules a redraw that uses the new detail bitmap.
                ELEVENTH_pdfHostView.invalidate();

                return;
        }
    }
}
