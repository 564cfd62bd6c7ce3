package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * What an item view keeps to draw its icon's mask filled with the wallpaper behind it: the paint,
 * the wallpaper shader and the bitmap it was made from, its matrix and the two screen locations.
 */
public final class ShaderState {
    public final Paint paint;
    public final int[] rootLocation = new int[2];
    public final int[] viewLocation = new int[2];
    public final Matrix matrix = new Matrix();
    public Shader shader;
    public Bitmap shaderSource;

    public ShaderState(byte flags) {
        this.paint = new Paint(flags);
    }
}
