/*
 * Converts between Paint colors and packed long colors, whose low bits carry a color-space id, and
 * sets blend modes from int codes.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintUtils {
    public static final PaintUtils INSTANCE = new PaintUtils();

    public final long normalizeColor(Paint paint) {
        long colorLong = paint.getColorLong();
        // The low six bits hold the color space id
        long colorSpaceId = 0x3fL & colorLong;
        // Ids below 16 pass unchanged; from 16 up, the id is raised by one in place, so id 20
        // becomes 21 and the upper bits are kept.
        return colorSpaceId < 16L ? colorLong : colorLong & ~0x3fL | colorSpaceId + 1L;
    }

    public final void applyBlendMode(Paint paint, int i) {
        paint.setBlendMode(ExecutorUtils.toBlendMode(i));
    }

    public final void applyColor(Paint paint, long j) {
        // Colors in any other space convert straight to ARGB.
        int colorSpaceId = (int) (0x3fL & j);
        // Color spaces the paint cannot take directly are converted first
        paint.setColor(colorSpaceId != ColorSpaceTable.firstPaintUnsupported.id
                && colorSpaceId != ColorSpaceTable.secondPaintUnsupported.id
                && colorSpaceId != ColorSpaceTable.thirdPaintUnsupported.id
                ? ColorMath.toArgb(j)
                : ColorMath.toArgb(ColorValues.convert(j, ColorSpaceTable.paintFallback)));
    }
}
