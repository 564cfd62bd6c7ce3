package unnamed;

// The default case of RunnableTask2 (the intro's icon-pack pass), kept verbatim but out of
// the build (on the exclusion list): it needs IntroActivity.iconPacks/defaultIconIds/createCanvasBitmap, AppEntry,
// IconOverlay and BitmapOptions, which no file holds. Case 0 (the collage's photo import) builds; the intro kind's
// constructor is in RunnableTask2 (BackgroundTask2 19 starts it; until this case is back it does nothing).
// Bring it back into RunnableTask2 once it compiles.

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

final class RunnableTask2Pending {
    public final void run() {
        switch(kind){
            default:{
                IntroActivity owner = (IntroActivity) target;
                int[] iconPacks = IntroActivity.iconPacks;
                Class drawableClazz = Drawable.class;
                List finalItems = items;
                int n = finalItems.size();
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
                    defaultDrawables[d] = context.getDrawable(IntroActivity.defaultIconIds[d]);
                }
                int[] sizes = IconRenderer.iconSizes;

                for (int row = 1; row < 5; row++) {
                    int iconSize = sizes[row];
                    for (int j = 0; j < finalItems.size(); j++) {
                        Drawable[] shortcutDrawable = shortcutDrawables[row];
                        AppEntry appEntry = (AppEntry) finalItems.get(j);
                        Drawable drawable;
                        List layerDrawables = appEntry.layerDrawables;
                        if (layerDrawables != null) {
                            List layers = new ArrayList(layerDrawables.size());
                            for (Drawable layer : (List<Drawable>) layerDrawables) {
                                Bitmap b = IconRenderer.render(context, layer, index, iconSize);
                                if (b != null) {
                                    layer = new BitmapDrawable(owner.getResources(), b);
                                }
                                layers.add(layer);
                            }
                            drawable = owner.toDrawable(owner.drawLayers(owner.createCanvasBitmap(63), layers));
                        } else {
                            Bitmap b = appEntry.bitmap;

                            if (b != null) {
                                String packageName = appEntry.packageName;
                                String className = appEntry.className;

                                Bitmap shaped;
                                if (iconSize != 0) {
                                    BitmapOptions bitmapOptions = new BitmapOptions(iconSize, 0, 320.0F, 1.0F, false);
                                    IconOverlay overlay;
                                    if (packageName == null) {
                                        overlay = null;
                                    } else {
                                        overlay = new IconOverlay(packageName, className, true, null, 0);
                                    }

                                    Bitmap decoratedIcon = BitmapCache.applyShape(context, b, overlay, bitmapOptions);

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
                        scaledBitmaps[k] = (defaultDrawable == null) ? null : IconRenderer.render(context, defaultDrawable, requestCode, iconSize);
                    }
                }

                Bitmap[] defaultBitmaps = new Bitmap[5];
                for (int s = 0; s < 5; s++) {
                    int shapeSize = sizes[s];

                    AdaptiveIconDrawable drawable = AdUtils.createAdaptiveIcon();
                    Bitmap defaultBitmap = AdUtils.toBitmap(drawable, count);
                    if (shapeSize != 0) {
                        Bitmap decoratedBitmap = BitmapCache.applyShape(
                                context,
                                defaultBitmap,
                                new IconOverlay((String) null, (String) null, true, drawable, 0),
                                new BitmapOptions(shapeSize, 0, 320.0F, 1.0F, false));

                        if (decoratedBitmap != null) {
                            if (decoratedBitmap != defaultBitmap) {
                                defaultBitmap.recycle();
                            }

                            defaultBitmap = decoratedBitmap;
                        }
                    }

                    defaultBitmaps[s] = defaultBitmap;
                }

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
