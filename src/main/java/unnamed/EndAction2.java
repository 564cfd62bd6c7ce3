package unnamed;

import android.view.ViewGroup;

/**
 * The customise panel's show and close ends. Kind 0: the closed panel's layer leaves the screen and
 * a new panel may open. Kind 1: the laid-out panel slides up into view from below the screen.
 */
public final class EndAction2 implements Runnable {
    public final ThemeCustomizer customizer;
    public final byte kind;

    public EndAction2(ThemeCustomizer customizer, byte kind) {
        this.customizer = customizer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ViewGroup parent = (ViewGroup) customizer.container.getParent();
                if (parent != null) parent.removeView(customizer.container);
                if (ThemeCustomizer.instance == customizer) ThemeCustomizer.instance = null;
                return;
            }
            default: {
                if (customizer.dismissing) return;
                customizer.panel.setTranslationY(customizer.panel.getHeight() + customizer.dp(40));
                customizer.panel.setVisibility(android.view.View.VISIBLE);
                customizer.panel.animate().translationY(0f).setDuration(320)
                        .setInterpolator(ThemeCustomizer.interpolator).start();
            }
        }
    }
}
