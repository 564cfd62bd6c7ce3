package unnamed;

import android.animation.ValueAnimator;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * EditModeOverlay's animators: kind 0 drives animProgress (the overlay fading in and out), kind 1
 * dockProgress (the home pages redraw with it) and kind 2 menuProgress (the menu row giving way).
 */
public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EditModeOverlay overlay;
    public final byte kind;

    public AnimatorUpdateListener(EditModeOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 0:
                overlay.animProgress = value;
                overlay.updateViewAlphas();
                break;
            case 1:
                overlay.dockProgress = value;
                for (HomeScreenView page : overlay.activity.getHomeScreenViews()) page.invalidate();
                break;
            default:
                overlay.menuProgress = value;
                overlay.updateViewAlphas();
                break;
        }
    }
}
