/*
 * Runnable actions for a tip overlay controller, each tied to a token. A run first compares its
 * token with the controller's current one, so a runnable created for an older token does nothing.
 * Kind 0 then invokes the dismiss callback; any other kind starts a nine-second fade from 1 to 0
 * on the container.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class ViewRunnable implements Runnable {
    public final byte kind;
    public final TipOverlayController owner;
    public final int token;

    public ViewRunnable(TipOverlayController overlayController, int i, byte b) {
        this.kind = b;
        this.owner = overlayController;
        this.token = i;
    }

    @Override
    public final void run() {

        switch ((this.kind)) {
            case 0:
                int activeToastToken = this.owner.currentToken;
                // Example: created with token 3, but the controller has moved on to token 4, so
                // run returns without dismissing.
                if (this.token == activeToastToken) {
                    this.owner.dismissCallback.invoke();
                    return;
                }
                return;

            default:
                int activeToken = this.owner.currentToken;
                if (this.token == activeToken) {
                    FrameLayout container = this.owner.container;
                    if (container != null) {
                        // The animator is stored on the controller before it starts; a null
                        // interpolator makes ValueAnimator interpolate linearly.
                        this.owner.fadeAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                        this.owner.fadeAnimator.setDuration(9000L);
                        this.owner.fadeAnimator.setInterpolator(null);
                        this.owner.fadeAnimator.addUpdateListener(new ViewUpdateListener(this.owner, container, (byte) 2));
                        this.owner.fadeAnimator.start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
