package unnamed;

// Lines of AnalogClockWidget kept verbatim but out of the build (on the exclusion list): they give the
// bundled clock parts the theme's clock colours (ColorUtils.getInstance: tintDial, handColor,
// useOriginalColors, apply(root)), which no file shows (the built ColorUtils is the games' colour helper).
// The local dial's branch (the home's icon look) is back in AnalogClockWidget.loadClockFace. Bring the rest
// back once it compiles: the first block stood in loadClockFace right after "if (drawable != null) {", the
// last line in applyTheme right after "loadClockFaces(context, clock);".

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
                // (back in AnalogClockWidget.loadClockFace)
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
