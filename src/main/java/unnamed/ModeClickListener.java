/*
 * Click handler for one theme option: kind 0 picks a style at position, any other kind picks a
 * mode, and nothing happens when the stored config already holds that value.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeCustomizer host;
    public final byte kind;

    public ModeClickListener(ThemeCustomizer themeManager, int i, byte kind) {
        this.kind = kind;
        this.host = themeManager;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        int position = this.position;
        ThemeCustomizer themeManager = this.host;
        switch (kind) {
            case 0:
                ImageConfig config;
                config = ImageLoader.getStoredConfig(themeManager.activity);
                if (config.style != position) {
                    themeManager.selectStyle(position, new ModeChange(themeManager, position, config));
                }
                return;
            default:
                config = ImageLoader.getStoredConfig(themeManager.activity);
                if (config.mode != position) {
                    // A mode change keeps the currently stored style and carries the new mode in
                    // the ModeChange.
                    themeManager.selectStyle(config.style, new ModeChange(themeManager, config, position, (byte) 0));
                }
                return;
        }
    }
}
