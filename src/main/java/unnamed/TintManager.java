/*
 * Holds one process-wide TintManager, created lazily by getInstance through init, and binds it to
 * the DrawableManager returned by DrawableManager.get(). Drawable and color-filter requests are
 * forwarded to that manager, and tintMode fixes SRC_IN as the blend mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintManager {
    public static final PorterDuff.Mode tintMode;
    public static TintManager instance;
    public DrawableManager delegate;

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.delegate.getDrawable(context, resId);
    }

    public static synchronized TintManager getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new TintManager();
            instance.delegate = DrawableManager.get();
            DrawableManager manager = instance.delegate;
            JsonParser hooks = new JsonParser((byte) 1);
            // hooks is written while holding the manager's own monitor as well as the class lock
            // that init already holds.
            synchronized (manager) {
                manager.hooks = hooks;
            }
        }
    }

    public static synchronized PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        return DrawableManager.createColorFilter(color, mode);
    }

    static {
        tintMode = PorterDuff.Mode.SRC_IN;
    }
}
