package unnamed;

// Lines of AnalogClockWidget kept verbatim but out of the build (on the exclusion list): they give the
// clock parts the home's icon style (ImageLoader, ImageConfig, BitmapCache and the theme colours of
// ColorUtils.getInstance), a subsystem still missing. Bring them back into AnalogClockWidget once it compiles:
// the first block stood in loadClockFace right after "if (drawable != null) {", the last line in applyTheme
// right after "loadClockFaces(context, clock);".

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import static unnamed.AnalogClockWidget.cachedDrawable;
import static unnamed.AnalogClockWidget.cachedThemeKey;

final class AnalogClockWidgetPending {
    static void loadClockFace(Context context, Drawable drawable, String path, String part, boolean isLocalDial) {
        if (drawable != null) {
            ColorUtils colors = ColorUtils.getInstance(context);
            if (isLocalDial) {
                ImageConfig imageConfig = ImageLoader.getConfig(context);
                if (!imageConfig.isDisabled()) {
                    String cacheKey = path + "|" + imageConfig.getKey();
                    if (cacheKey.equals(cachedThemeKey) && cachedDrawable != null) {
                        drawable = cachedDrawable.newDrawable(context.getResources()).mutate();
                    } else {
                        try {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                int min = Math.min(384, Math.max(intrinsicWidth, intrinsicHeight));
                                Bitmap bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                                Rect rect = new Rect(drawable.getBounds());
                                drawable.setBounds(0, 0, min, min);
                                drawable.draw(new Canvas(bitmap));
                                drawable.setBounds(rect);
                                Bitmap processed = BitmapCache.transform(context, bitmap, null, imageConfig);
                                bitmap.recycle();
                                if (processed != null) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), processed);
                                    cachedThemeKey = cacheKey;
                                    cachedDrawable = bitmapDrawable.getConstantState();
                                    drawable = bitmapDrawable;
                                }
                            }
                        } catch (Exception | OutOfMemoryError ignored) {
                            // keep the unprocessed dial
                        }
                    }
                }
            } else if ("dial".equals(part)) {
                colors.tintDial(drawable);
            } else if ("hour".equals(part) || "minute".equals(part)) {
                if (colors.useOriginalColors) {
                    drawable.clearColorFilter();
                } else {
                    drawable.mutate().setColorFilter(new PorterDuffColorFilter(colors.handColor, PorterDuff.Mode.SRC_ATOP));
                }
            }

        }
    }

    static void applyTheme(Context context, View root) {
                ColorUtils.getInstance(context).apply(root);
    }
}
