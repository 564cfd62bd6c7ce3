package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.view.View;

/**
 * A view that paints a background-loaded bitmap through a shader and fades it in (SwitchTask2 21 hands it
 * the bitmap for the current load token); no file shows its clock or drawing.
 */
public abstract class GlowView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int loadToken;
    public Bitmap bitmap;
    public BitmapShader shader;
    public boolean hasBitmap;
    public long fadeStart;

    public GlowView(Context context) {
        super(context);
    }

    public abstract long now();
}
