package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Restyles a home icon picture for the home's current icon look (ThemeCustomizer's styles). */
public final class BitmapProcessor {
    public final Context context;

    private BitmapProcessor(Context context) {
        this.context = context;
    }

    public static BitmapProcessor get(Context context) {
        return new BitmapProcessor(context.getApplicationContext());
    }

    /** A new bitmap: the picture in the current look (the default look leaves it as it is). */
    public Bitmap process(Bitmap bitmap) {
        return BitmapCache.renderStyled(context, bitmap, null, ImageLoader.getActiveConfig(context));
    }
}
