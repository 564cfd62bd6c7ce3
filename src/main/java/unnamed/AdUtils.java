package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Set;

/** Small shared helpers. */
public final class AdUtils {
    private AdUtils() {
    }

    /** name, or "stem (2).ext", "stem (3).ext" ... when taken; the result is added to used. */
    public static String uniqueName(Set<String> used, String name) {
        String result = name;
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 2; used.contains(result); n++) result = stem + " (" + n + ")" + ext;
        used.add(result);
        return result;
    }

    /** A sample app icon (blue plate, white disc) the customise panel styles for its previews. */
    public static AdaptiveIconDrawable createAdaptiveIcon() {
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(0xFFFFFFFF);
        disc.setSize(36, 36);
        android.graphics.drawable.InsetDrawable foreground = new android.graphics.drawable.InsetDrawable(disc, 0.33f);
        return new AdaptiveIconDrawable(new ColorDrawable(0xFF3482FF), foreground);
    }

    /** The drawable drawn into a size x size bitmap. */
    public static Bitmap renderToBitmap(AdaptiveIconDrawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
