package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap drawable by kind; kind 3: the blurred wallpaper under a settings page's wash (LauncherViewUtils.createWashedBackground). */
public final class FilteredBitmapDrawable extends BitmapDrawable {
    public final byte kind;

    public FilteredBitmapDrawable(Resources resources, Bitmap bitmap, byte kind) {
        super(resources, bitmap);
        this.kind = kind;
    }
}
