package unnamed;

import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

/**
 * Shows the intro's wallpaper backdrop in its view once BackdropTask has drawn it, blurred where
 * the platform blurs views (API 31), and fades it in. release drops the view and the bitmap.
 */
public final class BackdropLoader {
    public ImageView view;
    public Bitmap bitmap;

    public BackdropLoader(ImageView view) {
        this.view = view;
    }

    /** Called on the loader thread; hands the bitmap to the UI thread. */
    public final void deliver(Bitmap backdrop, boolean blur, float radius) {
        ImageView target = this.view;
        if (target == null) {
            return;
        }
        target.post(() -> {
            if (this.view == null) {
                return;
            }
            this.bitmap = backdrop;
            this.view.setImageBitmap(backdrop);
            if (blur && Build.VERSION.SDK_INT >= 31) {
                this.view.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
            }
            this.view.animate().alpha(1.0f).setDuration(300L).start();
        });
    }

    public final void release() {
        ImageView target = this.view;
        if (target != null) {
            target.animate().cancel();
            target.setImageDrawable(null);
        }
        this.view = null;
        this.bitmap = null;
    }
}
