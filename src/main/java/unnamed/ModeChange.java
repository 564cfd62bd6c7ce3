package unnamed;

import android.graphics.Bitmap;

/**
 * The customise panel's changes. Kind 1 (built with a style): the style is stored and the home takes
 * the new look. Kind 0 (built with a mode): the mode is stored likewise. Kind 2 (a background job):
 * the style cards' previews are drawn in the current hue and intensity and shown, unless a newer
 * request (a higher generation) came in meanwhile.
 */
public final class ModeChange implements Runnable {
    public final ThemeCustomizer customizer;
    public final ImageConfig config;
    public final int value;
    public final byte kind;

    public ModeChange(ThemeCustomizer customizer, int style, ImageConfig config) {
        this.customizer = customizer;
        this.config = config;
        this.value = style;
        this.kind = 1;
    }

    public ModeChange(ThemeCustomizer customizer, ImageConfig config, int value, byte kind) {
        this.customizer = customizer;
        this.config = config;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                int count = ThemeCustomizer.styleModes.length;
                final Bitmap[] previews = new Bitmap[count];
                for (int s = 0; s < count; s++) {
                    previews[s] = customizer.createPreview(config.hue, config.intensity, ThemeCustomizer.styleModes[s]);
                }
                customizer.activity.runOnUiThread(() -> {
                    if (value != customizer.refreshCount) return;
                    for (int s = 0; s < previews.length; s++) {
                        if (previews[s] != null) customizer.styleIcons[s].setImageBitmap(previews[s]);
                    }
                });
                return;
            }
            case 0:
                ImageLoader.store(customizer.activity, config.style, value, config.hue, config.intensity);
                break;
            default:
                ImageLoader.store(customizer.activity, value, config.mode, config.hue, config.intensity);
                break;
        }
        ThemeCustomizer.applyStyleToActivity(customizer.activity, null);
        customizer.updateSelection(true);
    }
}
