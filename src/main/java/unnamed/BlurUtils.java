package unnamed;

import android.graphics.Bitmap;

/** A soft blur of a (small) bitmap. */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * A new bitmap: three box-blur passes each way with a half-width of radius / 3, which comes close
     * to a gaussian blur of the radius. The source is left as it is.
     */
    public static Bitmap blur(Bitmap source, float radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(radius / 3f));
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass along rows (horizontal) or columns, the edges held. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int span = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int k = -r; k <= r; k++) {
                    int j = Math.min(len - 1, Math.max(0, i + k));
                    int p = horizontal ? in[line * w + j] : in[j * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                int v = (a / span) << 24 | (red / span) << 16 | (g / span) << 8 | (b / span);
                if (horizontal) out[line * w + i] = v;
                else out[i * w + line] = v;
            }
        }
    }
}
