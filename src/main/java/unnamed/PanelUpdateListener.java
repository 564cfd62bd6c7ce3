package unnamed;

import android.animation.ValueAnimator;

/** Kind 0: while the customise panel slides out, it fades with the slide. */
public final class PanelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ThemeCustomizer customizer;
    public final byte kind;

    public PanelUpdateListener(ThemeCustomizer customizer, byte kind) {
        this.customizer = customizer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        customizer.panel.setAlpha(1f - animation.getAnimatedFraction());
    }
}
