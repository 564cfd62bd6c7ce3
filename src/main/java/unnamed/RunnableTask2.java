/*
 * Runnable with two modes chosen by the constructor. Mode 0 finishes an import into a CollageView:
 * it moves temporary input files into collage cells, adjusts the cell count by request code, then
 * saves and refreshes the view. Mode 1 prepares icon previews for IntroActivity: it renders each
 * item's icon at four sizes, fallback icons at the same sizes and a default adaptive icon at five
 * sizes, and posts all of them to the UI thread through ActionRunnable2.
 */
package unnamed;

import android.content.Context;
import java.lang.reflect.Array;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.Bitmap;
import com.mh.xiaomilauncher.activity.IntroActivity;
import android.view.KeyEvent;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class RunnableTask2 implements Runnable {
    /**
     * Set to 0 by the CollageView constructor and 1 by the IntroActivity constructor; run treats
     * any non-zero value as the activity case.
     */
    public final byte kind;
    public final KeyEvent.Callback target;
    public final List items;
    public final Context context;
    public final int index;
    public final int requestCode;
    public final int count;

    public RunnableTask2(CollageView target, int index, ArrayList items, Context context, int requestCode, int count) {
        this.kind = 0;
        this.target = target;
        this.index = index;
        this.items = items;
        this.context = context;
        this.requestCode = requestCode;
        this.count = count;
    }

    public RunnableTask2(IntroActivity activity, List items, Context context, int index, int requestCode, int count) {
        this.kind = 1;
        this.target = activity;
        this.items = items;
        this.context = context;
        this.index = index;
        this.requestCode = requestCode;
        this.count = count;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int count = this.count;
        int requestCode = this.requestCode;
        int index = this.index;
        Context context = this.context;
        KeyEvent.Callback target = this.target;
        switch(kind){
            case 0: {
                CollageView view = (CollageView) target;
                ArrayList items = (ArrayList) this.items;
                // When index is below the item count a failure message is shown, and processing
                // still goes on afterwards.
                if (index < items.size()) {
                    PhotoKitUtils2.toast(context, R.string.ap_photokit_open_failed);
                }
                // Nothing is moved when index is 0, or when it is below 2 for request code 3201.
                if (index == 0 || (requestCode == 3201 && index < 2)) {

                } else {
                    int moved = 0;

                    int i = 0;
                    for (; i < items.size(); i++) {
                        // Temporary files are looked up by item position, but destination cells
                        // are numbered from count by how many files were found, so gaps close up:
                        // with count 2 and files only for items 0 and 2, they land in cells 2 and
                        // 3.
                        File tmp = new File(view.cacheDir, StringUtils.indexedKey(i, "in"));
                        if (tmp.isFile()) {
                            int dst = moved + count;
                            int adj = dst;
                            File dstFile = view.cellFile(adj);
                            ExecutorService executor = NumberFormatter.executor;
                            // The old cell file is deleted before the rename so the move replaces
                            // it, and the cell's scale and offsets are reset to 1 and 0.
                            dstFile.delete();
                            tmp.renameTo(view.cellFile(adj));
                            view.scales[adj] = 1.0f;
                            view.offsetsX[adj] = 0.0f;
                            view.offsetsY[adj] = 0.0f;
                            moved++;
                        }
                    }
                    // For request code 3201, cells from index through 8 are deleted and their
                    // bitmaps cleared, the count becomes index and the selection becomes -1; for
                    // 3203 the count grows by index but never past 9.
                    if (requestCode == 3201) {
                        for (int i1 = index; i1 < 9; i1++) {
                            File file = view.cellFile(i1);
                            ExecutorService executor = NumberFormatter.executor;
                            file.delete();
                            view.bitmaps[i1] = null;
                        }
                        view.count = index;
                        view.layout = 0;
                        view.selected = -1;
                    } else {
                        if (requestCode == 3203) {
                            view.count = Math.min(9, view.count + index);
                            view.layout = 0;
                        }
                    }
                    view.savePrefs();
                    view.rebuildControls();
                    view.updateContent();
                }
                return;
            }
            default:{
                IntroActivity owner = (IntroActivity) target;
                int[] iconPacks = IntroActivity.PREVIEW_COLOURS;
                Class drawableClazz = Drawable.class;
                List finalItems = items;
                int n = finalItems.size();
                // Array.newInstance with dims {5, n} makes a 5 by n Drawable array, one row per
                // size index and one column per item; the bitmap array is 5 by 5, one column per
                // fallback icon.
                int[] drawableDims = new int[2];
                drawableDims[1] = n;
                drawableDims[0] = 5;

                Drawable[][] shortcutDrawables = (Drawable[][]) Array.newInstance(drawableClazz, drawableDims);
                Class bitmapClazz = Bitmap.class;
                int[] bitmapDims = new int[2];
                bitmapDims[1] = 5;
                bitmapDims[0] = 5;
                Bitmap[][] shortcutBitmaps = (Bitmap[][]) Array.newInstance(bitmapClazz, bitmapDims);
                Drawable[] defaultDrawables = new Drawable[5];

                for (int d = 0; d < 5; d++) {
                    // One fallback drawable for each of the first five entries of
                    // IntroActivity.fallbackIconIds.
                    defaultDrawables[d] = context.getDrawable(IntroActivity.fallbackIconIds[d]);
                }
                int[] sizes = IconRenderer.iconSizes;

                // Rows start at 1, so row 0 of both arrays stays null.
                for (int row = 1; row < 5; row++) {
                    int iconSize = sizes[row];
                    for (int j = 0; j < finalItems.size(); j++) {
                        Drawable[] shortcutDrawable = shortcutDrawables[row];
                        PreviewItem appEntry = (PreviewItem) finalItems.get(j);
                        Drawable drawable;
                        List layerDrawables = appEntry.folderIcons;
                        // Items with folder icons render each layer at the row size, keeping a
                        // layer unchanged when rendering returns null, then combine the layers
                        // into one 63 dp folder icon.
                        if (layerDrawables != null) {
                            List layers = new ArrayList(layerDrawables.size());
                            for (Drawable layer : (List<Drawable>) layerDrawables) {
                                Bitmap b = IconRenderer.render(context, layer, index, iconSize);
                                if (b != null) {
                                    layer = new BitmapDrawable(owner.getResources(), b);
                                }
                                layers.add(layer);
                            }
                            drawable = owner.toBitmapDrawable(owner.renderFolderIcon(owner.dp(63), (ArrayList) layers));
                        } else {
                            Bitmap b = appEntry.thumb;

                            // Otherwise the thumbnail is styled and given effects; the cell stays
                            // null when there is no thumbnail, the size is 0 or styling returns
                            // null.
                            if (b != null) {
                                String packageName = appEntry.packageName;
                                String className = appEntry.activityName;

                                Bitmap shaped;
                                if (iconSize != 0) {
                                    ImageConfig bitmapOptions = new ImageConfig(iconSize, 0, 320.0F, 1.0F, false);
                                    IconOverlay overlay;
                                    if (packageName == null) {
                                        overlay = null;
                                    } else {
                                        overlay = new IconOverlay(packageName, className, true, null, 0);
                                    }

                                    Bitmap decoratedIcon = BitmapCache.renderStyled(context, b, overlay, bitmapOptions);

                                    if (decoratedIcon != null) {
                                        shaped = BitmapCache.applyEffects(context, decoratedIcon, bitmapOptions);
                                    } else {
                                        shaped = null;
                                    }
                                } else {
                                    shaped = null;
                                }
                                if (shaped != null) {
                                    drawable = new BitmapDrawable(owner.getResources(), shaped);
                                } else {
                                    drawable = null;
                                }
                            } else {
                                drawable = null;
                            }
                        }
                        shortcutDrawable[j] = drawable;
                    }

                    for (int k = 0; k < 5; k++) {
                        Bitmap[] scaledBitmaps = shortcutBitmaps[row];
                        Drawable defaultDrawable = defaultDrawables[k];
                        // The fallback render passes requestCode where the item layers above pass
                        // index.
                        scaledBitmaps[k] = (defaultDrawable == null) ? null : IconRenderer.render(context, defaultDrawable, requestCode, iconSize);
                    }
                }

                Bitmap[] defaultBitmaps = new Bitmap[5];
                // Default bitmaps cover all five sizes, index 0 included; a size of 0 keeps the
                // plain rendered adaptive icon.
                for (int s = 0; s < 5; s++) {
                    int shapeSize = sizes[s];

                    AdaptiveIconDrawable drawable = AdUtils.createAdaptiveIcon();
                    Bitmap defaultBitmap = AdUtils.renderToBitmap(drawable, count);
                    if (shapeSize != 0) {
                        Bitmap decoratedBitmap = BitmapCache.renderStyled(
                                context,
                                defaultBitmap,
                                new IconOverlay((String) null, (String) null, true, drawable, 0),
                                new ImageConfig(shapeSize, 0, 320.0F, 1.0F, false));

                        if (decoratedBitmap != null) {
                            // The unstyled bitmap is recycled only when styling returned a
                            // different bitmap, so the bitmap kept in defaultBitmap is not
                            // recycled.
                            if (decoratedBitmap != defaultBitmap) {
                                defaultBitmap.recycle();
                            }

                            defaultBitmap = decoratedBitmap;
                        }
                    }

                    defaultBitmaps[s] = defaultBitmap;
                }

                // The results are handed to the activity's UI thread through ActionRunnable2 with
                // kind 13.
                owner.runOnUiThread(
                        new ActionRunnable2(
                                owner,
                                finalItems,
                                shortcutDrawables,
                                shortcutBitmaps,
                                defaultBitmaps,
                                (byte)13));
                return;
            }
        }
    }
}
