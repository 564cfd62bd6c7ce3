package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.mh.xiaomilauncher.activity.IntroActivity;

/**
 * The intro's look previews (RunnableTask2's icon pass): the looks in chip order, and a drawable
 * drawn at a size in one look (0 is the default look, drawn as it is).
 */
public final class IconRenderer {
    /** The looks, as the customise panel orders them (ThemeCustomizer.styleModes). */
    public static final int[] iconSizes = ThemeCustomizer.styleModes;

    private IconRenderer() {
    }

    /** The drawable drawn at size x size and restyled in the look (as the pass's own ImageConfig); null when it can't be drawn. */
    public static Bitmap render(Context context, Drawable drawable, int size, int style) {
        Bitmap bitmap = IntroActivity.drawToBitmap(drawable, size);
        if (bitmap == null || style == 0) return bitmap;
        return BitmapCache.renderStyled(context, bitmap, null, new ImageConfig(style, 0, 320.0F, 1.0F, false));
    }
}
