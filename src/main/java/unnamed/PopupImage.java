package unnamed;

import android.graphics.Bitmap;

/**
 * What ShowAnchoredPopupRunnable shows: a picture and its popup settings, read when the runnable
 * runs. (The built ImageConfig is the home's icon look, another shape under the name the
 * runnable first used.) No file shows what the settings hold.
 */
public final class PopupImage {
    public Bitmap image;
    public Object settings;
}
