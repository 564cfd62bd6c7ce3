package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** The customise layer's insets: the panel keeps clear of the navigation bar. */
public final class InsetsHandler implements View.OnApplyWindowInsetsListener {
    public final ThemeCustomizer customizer;

    public InsetsHandler(ThemeCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        customizer.applyInsets(insets);
        return insets;
    }
}
