package unnamed;

// Members of ThemedIconUtils that stay out of the build (on the exclusion list), moved verbatim; Compose UI's
// view-tree helpers went to ComposeUiInternals. What stays and why:
// - ThemedIcon: a composable compiled against the Compose runtime (ComposerContext restart groups, IconSource,
//   ModifierChain, ThemedIconContent, ...): a whole UI toolkit's runtime no file of the build has; nothing calls it.
// - loadIconTable/runWithIconTable/loadThemeDrawable/loadThemedBitmap: the installed theme's icon table read through
//   AppDatabase.getThemeIcons as DockItem rows (packageName, componentName, drawableName); the build has no such
//   table (ThemeAppIconsTable holds a local pack's file names), so the query would be invented SQL; IconTableLoader
//   and ThreadPools.loadDrawable/drawableToBitmap are in no file.
// - getThemedIcon/adaptiveIconBitmap/extractIconFromApp: DialogHelper.maskIcon/composeThemedIcon are, by their
//   parameters and bodies, AppIconLoader.kt's shapeIcon/dressIcon, in a Kotlin file the build does not compile; they
//   work over primaryBitmap/secondaryBitmap, which nothing of the build sets; CalendarIcons and
//   StorageUtils.findComponentInfo are in no file; nothing calls these three.
// - fetchThemedIcon: a remote icon request (BlockingRequest, RequestTarget, RequestResult, UploadTask.lastState):
//   its protocol no file shows.

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class ThemedIconUtilsPending {
    /**
     * Records which arguments changed, fills in filterQuality and iconColor when defaults are not
     * skipped, and renders through ThemedIconContent. The restarter at the end repeats the call
     * with the resolved values.
     */
    public static final void ThemedIcon(IconSource painter, ModifierChain modifier, IconDescription contentDescription, IconAlignment alignment, float sizeDp,
                                        IconColorFilter colorFilter, Evaluator filterQuality, boolean defaultToTextIcon, IconTint iconColor, CallbackHolder iconTextColor, ComposerContext $composer, int $changed) {
        $composer.startRestartGroup(-578931208);
        int $dirty = $changed;
        // Each tracked argument gets its own bit pair, 4 when the composer reports a change and 2
        // when not. The next two use the same pair shifted left by 3 and by 6.
        $dirty |= $composer.changed(painter) ? 4 : 2;

        $dirty |= $composer.changed(modifier) ? 32 : 16;

        $dirty |= $composer.changed(contentDescription) ? 256 : 128;

        $dirty |= 0x16406000;

        int $dirty1 = $composer.changedInstance(iconTextColor) ? 4 : 2;

        Evaluator filterQuality2;
        IconTint iconColor2;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 306783379) != 306783378 || ($dirty1 & 3) != 2)) {
            $composer.startDefaults();

            ColorSchemeDefault empty = EmptyMarker.VALUE;
            int $dirty2;
            // When defaults are still valid on a restart, the caller's filterQuality and iconColor
            // are kept instead of being recomputed.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                filterQuality2 = filterQuality;
                iconColor2 = iconColor;
                $dirty2 = $dirty & 0x8e3fffff;
            } else {
                DefaultSpec spec = DefaultSpecs.rememberSpec($composer);
                boolean specChanged = $composer.changed(spec);

                Object rememberedEvaluator = $composer.rememberedValue();
                // The evaluator is rebuilt only when the spec changed or nothing was remembered
                // yet. Otherwise the remembered instance is reused.
                if (specChanged || rememberedEvaluator == empty) {
                    rememberedEvaluator = new SpecEvaluator(spec);
                    $composer.updateRememberedValue(rememberedEvaluator);
                }
                filterQuality2 = (SpecEvaluator) rememberedEvaluator;

                iconColor2 = TintDefaults.rememberTint($composer);
                $dirty2 = $dirty & 0x8e3fffff;
                // In the defaults branch, defaultToTextIcon is forced to true whatever was passed.
                defaultToTextIcon = true;
            }
            $composer.endDefaults();

            float strength = colorFilter.strength();

            int $dirty3 = $dirty2 & 14 | 432;
            boolean providerInvalid = (($dirty3 & 14 ^ 6) > 4 && $composer.changed(painter)) || ($dirty3 & 6) == 4;

            Object provider = $composer.rememberedValue();
            // The provider captures alignment, painter and colorFilter when it is created. It is
            // rebuilt only on a painter change or an empty slot, so a new alignment or colorFilter
            // alone keeps the old provider.
            if (providerInvalid || provider == empty) {
                provider = new LazyProvider(new ProviderLambda(alignment, painter, colorFilter, (byte) 4));

                $composer.updateRememberedValue(provider);
            }

            ThemedIconContent.render(contentDescription, (LazyProvider) provider, modifier, alignment, filterQuality2, defaultToTextIcon, iconColor2, sizeDp, strength, iconTextColor, $composer, $dirty2 >> 6 & 14 | 48 | $dirty2 << 6 & 7168 | 0x30c36000, $dirty1 << 3 & 112);
        } else {
            $composer.skipToGroupEnd();
            filterQuality2 = filterQuality;
            iconColor2 = iconColor;
        }

        UpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restarter gets the resolved filterQuality2 and iconColor2, so a restart reuses
            // the values chosen here.
            scope.updateBlock = new ThemedIconRestarter(painter, modifier, contentDescription, alignment, sizeDp, colorFilter, filterQuality2, defaultToTextIcon, iconColor2, iconTextColor, $changed);
        }

    }
    /**
     * Looks up the drawable the installed theme assigns to the app and renders it as a bitmap.
     * Returns null when no theme is set or installed, when there is no entry, or on the main
     * thread before the table is loaded.
     */
    public static Bitmap loadThemeDrawable(Context context, String packageName, String componentName) {
        String themePackage = LauncherPreferences.getPackageNameSetting(context);

        if (themePackage != null && !themePackage.isEmpty()) {
            if (!StorageUtils.isPackageInstalled(context, themePackage)) {
                themePackage = null;
            }

            if (themePackage != null) {
                boolean needsLoad;
                synchronized(lock) {
                    // The table is loaded outside the lock, so a concurrent load for another theme
                    // can replace it in between. The lookup below checks the package name again.
                    needsLoad = iconTable == null || !themePackage.equals(ThemedIconUtils.themePackage);
                }

                if (needsLoad) {
                    // the table is read from the database, which must not happen on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // Main-thread callers get null until runWithIconTable or a background call
                        // has filled the table.
                        return null;
                    }

                    loadIconTable(themePackage);
                }

                String drawableName = null;

                synchronized(lock) {
                    if (iconTable != null && themePackage.equals(ThemedIconUtils.themePackage)) {

                        if (componentName != null && !componentName.isEmpty()) {
                            // The key uses the same "\n" join as loadIconTable.
                            drawableName = (String)iconTable.get(packageName + "\n" + componentName);
                        }

                        // Falls back to the package-wide entry when no per-component entry exists.
                        if (drawableName == null) {
                            drawableName = (String)iconTable.get(packageName);
                        }
                    } else {
                        return null;
                    }
                }

                if (drawableName != null && !drawableName.isEmpty()) {
                    try {
                        int resId = context.getPackageManager().getResourcesForApplication(themePackage)
                                .getIdentifier(drawableName, "drawable", themePackage);
                        // getIdentifier returns 0 when the name is not found in the theme.
                        if (resId > 0) {
                            Drawable drawable = ThreadPools.loadDrawable(context, themePackage, resId);
                            if (drawable != null) {
                                return ThreadPools.drawableToBitmap(context, drawable);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    } catch (Exception e) {
                        Log.w("ThemedAppIcons", "theme icon " + drawableName + " failed: " + e.getMessage());
                    }

                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    /**
     * The local icon pack is tried first, then the installed theme. The result is scaled to size ×
     * size only when size > 0 and the bitmap differs.
     */
    public static Bitmap loadThemedBitmap(int size, Context context, String packageName, String componentName) {
        if (packageName != null && !packageName.isEmpty()) {
            Object localIcon = null;

            try {
                localIcon = LocalThemeIconCache.loadIcon(context, packageName, componentName);
            } catch (Exception e) {
                Log.w("ThemedAppIcons", "local pack lookup failed for " + packageName + ": " + e.getMessage());
            }

            Bitmap bitmap = (Bitmap)localIcon;
            if (bitmap == null) {
                bitmap = loadThemeDrawable(context, packageName, componentName);
            }

            if (bitmap == null) {
                return null;
            } else {
                if (size > 0 && (bitmap.getWidth() != size || bitmap.getHeight() != size)) {
                    try {
                        return Bitmap.createScaledBitmap(bitmap, size, size, true);
                    } catch (Exception | OutOfMemoryError e) {
                        return bitmap;
                    }
                } else {
                    return bitmap;
                }
            }
        } else {
            return null;
        }
    }
    /**
     * Returns null when neither a theme package nor a local pack is configured. Otherwise tries
     * extraction, then composition, and finally falls back to masking.
     */
    public static Bitmap getThemedIcon(Context context, Bitmap bitmap, int iconSize, String packageName, String componentName, boolean restoreBlueColor, boolean iconExtraction) {
        if (LauncherPreferences.getPackageNameSetting(context) == null && !LocalThemeIconCache.isEnabled(context)) {
            return null;
        } else {
            // The volatile field is read once, so the null and recycled checks apply to the same
            // bitmap that is used.
            Bitmap primary = primaryBitmap;

            if (LauncherPreferences.isUseThemeIconBackground(context) && primary != null && !primary.isRecycled()) {
                Bitmap extracted = extractIconFromApp(context, primary, iconSize, packageName, componentName, restoreBlueColor);
                if (extracted != null) {
                    return extracted;
                } else {
                    // When iconExtraction is true, a failed extraction skips composition and falls
                    // through to masking.
                    if (!iconExtraction) {
                        return DialogHelper.composeThemedIcon(context, bitmap, primary, secondaryBitmap, tertiaryBitmap, scaleFactor, iconSize);
                    }

                }
            }


            if (primary == null || primary.isRecycled()) {
                // secondaryBitmap may itself be null; it is passed to maskIcon unchecked.
                primary = secondaryBitmap;
            }

            return DialogHelper.maskIcon(context, bitmap, primary, iconSize);
        }
    }
    /**
     * Returns null for a non-positive size, a non-adaptive drawable, a foreign theme, or any
     * failure including lack of memory.
     */
    public static Bitmap adaptiveIconBitmap(int iconSize, Context context, Bitmap primary, Drawable appIcon) {

        if (iconSize <= 0 || !(appIcon instanceof AdaptiveIconDrawable) || !isSelfThemePackage(context)) {
            return null;
        } else {
            AdaptiveIconDrawable adaptive = (AdaptiveIconDrawable)appIcon;

            Bitmap result;
            try {
                Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float layerSize = (float)iconSize;
                // layers are drawn enlarged so the outer safe zone gets cropped away
                int inset = Math.round(layerSize / 4.0F);
                for(Drawable layer : new Drawable[]{adaptive.getBackground(), adaptive.getForeground()}) {
                    if (layer != null) {
                        // The layer's bounds are restored so later draws of the same drawable are
                        // unaffected.
                        Rect savedBounds = new Rect(layer.getBounds());
                        layer.setBounds(-inset, -inset, iconSize + inset, iconSize + inset);
                        layer.draw(canvas);
                        layer.setBounds(savedBounds);
                    }
                }

                Bitmap finalBitmap = DialogHelper.maskIcon(context, bitmap, primary, iconSize);
                // Recycling the source requires maskIcon to return a new bitmap rather than the
                // one passed in.
                bitmap.recycle();
                result = finalBitmap;
            } catch (Exception | OutOfMemoryError e) {
                result = null;
            }

            return result;
        }
    }
    /**
     * Builds a themed icon from a non-adaptive app icon. It crops to the opaque content, fills
     * behind it with the edge colour and masks the result. Adaptive or missing drawables go to
     * adaptiveIconBitmap.
     */
    public static Bitmap extractIconFromApp(Context context, Bitmap primary, int iconSize, String packageName, String componentName, boolean shapeMask) {
        if (iconSize > 0 && packageName != null && !packageName.isEmpty()) {
            if (!shapeMask) {
                return null;
            } else if (!isSelfThemePackage(context)) {
                return null;
            } else {
                Drawable drawable = null;

                try {
                    // The calendar app's icon is loaded through CalendarIcons instead of the
                    // package manager.
                    if ("com.google.android.calendar".equals(packageName)) {
                        drawable = CalendarIcons.loadIcon(context, "com.google.android.calendar", componentName);
                    } else if (componentName != null && !componentName.isEmpty()) {
                        PackageItemInfo itemInfo = StorageUtils.findComponentInfo(context, packageName, componentName);

                        if (itemInfo != null) {
                            PackageManager packageManager = context.getPackageManager();
                            drawable = itemInfo.loadIcon(packageManager);
                        } else {
                            // A component that cannot be resolved falls back to the application
                            // icon.
                            drawable = context.getPackageManager().getApplicationIcon(packageName);
                        }
                    } else {
                        drawable = context.getPackageManager().getApplicationIcon(packageName);
                    }
                } catch (Exception e) {
                }

                // A null drawable takes the else branch, where adaptiveIconBitmap returns null for
                // it.
                if (drawable != null && !(drawable instanceof AdaptiveIconDrawable)) {
                    Bitmap result;
                    try {
                        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, iconSize, iconSize);
                        Canvas renderCanvas = new Canvas(bitmap);
                        drawable.draw(renderCanvas);

                        int[] pixels = new int[iconSize * iconSize];
                        bitmap.getPixels(pixels, 0, iconSize, 0, 0, iconSize, iconSize);

                        int minX = iconSize;
                        int minY = iconSize;
                        int maxX = -1;
                        int maxY = -1;

                        // bounds of the mostly opaque content
                        for(int y = 0; y < iconSize; ++y) {
                            for(int x = 0; x < iconSize; ++x) {
                                int pixel = pixels[y * iconSize + x];
                                // Alpha is the top byte, and >>> keeps it in the range 0–255. Only
                                // alpha above 128 counts as content.
                                if (pixel >>> 24 > 128) {
                                    if (x < minX) {
                                        minX = x;
                                    }

                                    if (x > maxX) {
                                        maxX = x;
                                    }

                                    if (y < minY) {
                                        minY = y;
                                    }

                                    if (y > maxY) {
                                        maxY = y;
                                    }
                                }
                            }
                        }

                        edgeCheck: {
                            // A fully transparent icon leaves maxX at -1 and yields null.
                            if (maxX >= minX && maxY >= minY) {
                                int contentWidth = maxX - minX + 1;
                                int contentHeight = maxY - minY + 1;
                                float margin = 0.06F;
                                // Example: content 150 px wide gives round(9.0) = 9. The minimum
                                // of 1 keeps samples off the outermost content pixel.
                                int insetX = Math.max(1, Math.round((float)contentWidth * margin));
                                int insetY = Math.max(1, Math.round((float)contentHeight * margin));
                                // one sample just inside each edge of the content
                                int[] samples = new int[]{pixels[(contentHeight / 2 + minY) * iconSize + minX + insetX], pixels[(contentHeight / 2 + minY) * iconSize + maxX - insetX], pixels[(minY + insetY) * iconSize + minX + contentWidth / 2], pixels[(maxY - insetY) * iconSize + minX + contentWidth / 2]};
                                // A sample counts only with alpha of at least 230. At least 3 of
                                // the 4 must count, or the result is null.
                                int opaqueAlpha = 230;
                                long rSum = 0L;
                                long gSum = 0L;
                                long bSum = 0L;
                                int validSamples = 0;

                                for(int sample : samples) {
                                    if (sample >>> 24 >= opaqueAlpha) {
                                        ++validSamples;
                                        rSum += (long)(sample >> 16 & 255);
                                        gSum += (long)(sample >> 8 & 255);
                                        bSum += (long)(sample & 255);
                                    }
                                }

                                if (validSamples >= 3) {
                                    int avgR = (int)(rSum / (long)validSamples);

                                    int avgG = (int)(gSum / (long)validSamples);

                                    int avgB = (int)(bSum / (long)validSamples);

                                    // -16777216 is 0xFF000000, so the average colour is fully
                                    // opaque.
                                    int avgColor = -16777216 | avgR << 16 | avgG << 8 | avgB;

                                    // the edges must share one background colour
                                    for(int stdSample : samples) {
                                        if (stdSample >>> 24 >= opaqueAlpha) {
                                            int sampleR = stdSample >> 16 & 255;
                                            int sampleG = stdSample >> 8 & 255;
                                            int sampleB = stdSample & 255;
                                            int colorDistance = Math.abs(sampleR - (avgColor >> 16 & 255)) + Math.abs(sampleG - (avgColor >> 8 & 255)) + Math.abs(sampleB - (avgColor & 255));
                                            // The distance is summed over three channels. Example:
                                            // a sample off by 25, 20 and 20 scores 65 and rejects
                                            // the icon.
                                            if (colorDistance > 60) {
                                                bitmap.recycle();
                                                break edgeCheck;
                                            }
                                        }
                                    }

                                    Bitmap squared = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                                    Canvas sqCanvas = new Canvas(squared);
                                    sqCanvas.drawColor(avgColor);
                                    Paint sqPaint = new Paint(3);
                                    // Right and bottom are exclusive, hence +1. A non-square
                                    // content box is stretched to the full square.
                                    Rect srcRect = new Rect(minX, minY, maxX + 1, maxY + 1);
                                    Rect dstRect = new Rect(0, 0, iconSize, iconSize);
                                    sqCanvas.drawBitmap(bitmap, srcRect, dstRect, sqPaint);
                                    bitmap.recycle();
                                    result = DialogHelper.maskIcon(context, squared, primary, iconSize);
                                    // Recycling here also relies on maskIcon returning a new
                                    // bitmap.
                                    squared.recycle();
                                    return result;
                                }

                                bitmap.recycle();
                            } else {
                                bitmap.recycle();
                            }
                        }

                        result = null;
                    } catch (Exception | OutOfMemoryError e) {
                        result = null;
                    }

                    return result;
                } else {
                    return adaptiveIconBitmap(iconSize, context, primary, drawable);

                }
            }
        } else {
            return null;
        }
    }
    /**
     * The application context keeps the background task from holding an activity. With no
     * installed theme, the table is cleared and the callback is posted to the main looper, never
     * run synchronously.
     */
    public static void runWithIconTable(Context context, Runnable callback) {
        Context appContext = context.getApplicationContext();

        String packageName = LauncherPreferences.getPackageNameSetting(appContext);
        if (packageName == null || packageName.isEmpty() || !StorageUtils.isPackageInstalled(appContext, packageName)) {
            packageName = null;
        }

        if (packageName == null) {
            synchronized(lock) {
                iconTable = null;
                themePackage = null;
            }

            (new Handler(Looper.getMainLooper())).post(callback);
        } else {
            String finalPackageName = packageName;

            ExecutorUtils2.execute(new IconTableLoader(finalPackageName, callback));
        }
    }
    /**
     * packageName only labels the table; the rows read are not filtered by it. After a read
     * failure, the partial or empty table is still installed, so loadThemeDrawable does not reload
     * it until the theme changes.
     */
    public static void loadIconTable(String packageName) {
        HashMap newTable = new HashMap<>();

        try {
            List<DockItem> items = (FileExplorerApp.getInstance().getDatabase()).getThemeIcons();

            for (int i = 0; i < items.size(); i++) {
                DockItem item = items.get(i);

                if (item.packageName != null && item.drawableName != null) {
                    // entry for a single component of the package
                    if (item.componentName != null && !item.componentName.isEmpty()) {
                        newTable.put(item.packageName + "\n" + item.componentName, item.drawableName);
                    }
                    // store only the first drawable name for this package
                    if (!newTable.containsKey(item.packageName)) {
                        newTable.put(item.packageName, item.drawableName);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ThemedAppIcons", "could not read the theme's icon table: " + e.getMessage());
        }

        // Table and name are published in one locked step.
        Object lockRef = lock;
        synchronized(lockRef) {
            iconTable = newTable;
            themePackage = packageName;
        }
    }
    /**
     * Blocks the calling thread for up to 50 seconds waiting for a result, so it must run off the
     * main thread.
     */
    public static RequestResult fetchThemedIcon(Context context, RequestTarget icon, String cmp, String remoteAuth, UploadTask token) {
        BlockingRequest getRequest = new BlockingRequest(context, icon, cmp, remoteAuth, token);

        RequestResult iconResponse;
        try {
            iconResponse = (RequestResult)((LinkedBlockingQueue)getRequest.results).poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // An interruption is reported and then handled like a timeout.
            getRequest.report(2009, getRequest.state, ex);
            iconResponse = null;
        }

        // Reported after every attempt, timeouts included.
        getRequest.report(3004, getRequest.state, null);
        if (iconResponse != null) {
            // lastState changes only when a result arrived.
            if (iconResponse.status == 7) {
                UploadTask.lastState = 3;
            } else {
                UploadTask.lastState = 2;
            }
        }

        // Never returns null; a timeout yields an empty RequestResult.
        return iconResponse != null ? iconResponse : new RequestResult();
    }
}
