/*
 * Turns one slider or picker position into one field of the depth settings held by the activity,
 * then applies the changed settings. The byte given at construction picks the field, and it stays
 * fixed for the listener's life, so each control needs its own listener. Each call writes the new
 * value into activity.settings before calling applySettings, so what is applied always includes
 * this change. The layout and style codes also call rebuildPreview after applying.
 */
package unnamed;

import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.depth.DepthStyles;

import java.util.concurrent.ThreadPoolExecutor;

public final class DepthSettingListener implements SelectionListener {
    public final byte progressAction;
    public final DepthSettingsActivity activity;

    public DepthSettingListener(DepthSettingsActivity activity, byte progressAction) {
        this.progressAction = progressAction;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        DepthSettingsActivity ds = this.activity;

        // Codes 3, 15 and 1 divide the progress by 100 to get blur, scale or opacity. For example,
        // progress 75 gives 0.75f.
        switch (progressAction) {
            case 11: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.spacing = progress;
                ds.applySettings();
                break;
            }
            case 15: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.scale = progress / 100f;
                ds.applySettings();
                break;
            }
            case 13: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                // The progress is used directly as an index into DepthStyles.fonts, so a position
                // past the end of that array throws ArrayIndexOutOfBoundsException.
                ds.settings.font = DepthStyles.fonts[progress];
                ds.applySettings();
                break;
            }
            case 3: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.blur = progress / 100f;
                ds.applySettings();
                break;
            }
            case 17: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                // Position 0 means no effect and stores null. Position n picks effects[n - 1], so
                // position 1 gives effects[0].
                ds.settings.effect = progress == 0 ? null : DepthStyles.effects[progress - 1];
                ds.applySettings();
                break;
            }
            case 1: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.opacity = progress / 100f;
                ds.applySettings();
                break;
            }
            case 18: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.layout = progress;
                ds.applySettings();
                // The preview is rebuilt only after the settings have been applied, so it is built
                // from the new layout.
                ds.rebuildPreview();
                break;
            }
            case 7: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.size = progress;
                ds.applySettings();
                break;
            }
            case 8: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.style = progress;
                ds.applySettings();
                ds.rebuildPreview();
                break;
            }
            // Any code not listed above, including unexpected ones, sets offset to progress
            // divided by 100.
            default: {
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ds.settings.offset = progress / 100f;
                ds.applySettings();
            }
        }
    }
}
