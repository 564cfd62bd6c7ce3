package unnamed;

import android.graphics.Bitmap;

/**
 * The blurred snapshot of what lies behind a menu bubble (an eighth of the screen's size, drawn
 * scaled 8x) and where its top-left sits on screen (the wallpaper's: 0, 0).
 */
public final class Overlay {
    public BubbleLayout bubble;
    public Bitmap bitmap;
    public int offsetX, offsetY;
}
