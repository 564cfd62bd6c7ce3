/*
 * Image target that, once its load request is complete, posts itself to a shared main-thread
 * handler instead of handling the resource directly; clearing is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class ImageTarget extends ViewlessTarget {
    public final AppLaunchTask target;
    /**
     * Static, so every instance posts to the same main-looper handler.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper(), new HandlerCallback((byte) 1));

    public ImageTarget(AppLaunchTask target) {
        super(0);
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object resource) {
        LoadRequest request = this.request;
        if (request != null && request.isComplete()) {
            ImageTarget.MAIN_HANDLER.obtainMessage(1, this).sendToTarget();
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
