package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Moves a bitmap drawable from a source rect on screen to an end rect,
 * optionally fading it out, driven by the animator's fraction.
 */
public final class RectAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewHost viewHost;
    public final RectSource rectSource;
    public final RectF startRect;
    public final RectF current;
    public final RectF endRect;
    public final BitmapDrawable icon;
    public final boolean fadeOut;

    public RectAnimationListener(ViewHost viewHost, RectSource rectSource, RectF startRect, RectF current, RectF endRect, BitmapDrawable icon, boolean fadeOut) {
        this.viewHost = viewHost;
        this.rectSource = rectSource;
        this.startRect = startRect;
        this.current = current;
        this.endRect = endRect;
        this.icon = icon;
        this.fadeOut = fadeOut;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        float fraction = (float) valueAnimator.getAnimatedValue();
        // Take the source rect and convert it into the host view's coordinates.
        rectSource.fillRect(startRect);
        View hostView = viewHost.view;
        hostView.getLocationOnScreen(viewHost.location);
        // This subtracts the host's on-screen position to turn screen coordinates into host-local
        // ones.
        startRect.offset(-viewHost.location[0], -viewHost.location[1]);

        // Interpolate each edge between the source rect and the end rect.
        current.left = Easing.interpolate(startRect.left, endRect.left, fraction, endRect.left);
        current.top = Easing.interpolate(startRect.top, endRect.top, fraction, endRect.top);
        current.right = Easing.interpolate(startRect.right, endRect.right, fraction, endRect.right);
        current.bottom = Easing.interpolate(startRect.bottom, endRect.bottom, fraction, endRect.bottom);

        Rect bounds = viewHost.bounds;
        // The result is rounded into the host's shared Rect, which is reused every frame.
        current.round(bounds);
        icon.setBounds(bounds);
        if (fadeOut) {
            // Full alpha for the first half, then fade out over the second half.
            float fade = Math.min(1f, (1f - fraction) * 2f);
            icon.setAlpha(Math.round(230 * fade));
        }
        icon.invalidateSelf();
    }
}
