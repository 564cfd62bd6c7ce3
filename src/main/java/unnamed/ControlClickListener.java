package unnamed;

import android.view.View;

/**
 * The customise panel's header switches. Kind 0: dimming the wallpaper on or off (it dims only
 * while the look is dark). Kind 1: small or large icons; the home takes the new size.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final ThemeCustomizer customizer;
    public final byte kind;

    public ControlClickListener(ThemeCustomizer customizer, byte kind) {
        this.customizer = customizer;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String key = kind == 0 ? "dim" : "large_icons";
        boolean on = ImageLoader.getPrefs(customizer.activity).getBoolean(key, false);
        ImageLoader.getPrefs(customizer.activity).edit().putBoolean(key, !on).apply();
        if (kind == 0) {
            ThemeCustomizer.updateDimOverlay(customizer.activity, true);
        } else {
            ThemeCustomizer.applyStyleToActivity(customizer.activity, null);
        }
        customizer.updateSelection(true);
    }
}
