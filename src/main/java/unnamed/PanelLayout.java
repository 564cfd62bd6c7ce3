package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** The customise panel's column (header, style cards, sliders, mode row). */
public final class PanelLayout extends LinearLayout {
    public final ThemeCustomizer customizer;

    public PanelLayout(ThemeCustomizer customizer, Context context) {
        super(context);
        this.customizer = customizer;
    }
}
