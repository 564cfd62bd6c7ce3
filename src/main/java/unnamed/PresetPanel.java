package unnamed;

import android.content.SharedPreferences;
import android.view.View;

/**
 * A tool page with tabs and rows of twelve preset values, as PanelClickListener drives it. No file
 * holds a concrete page, its preset rows, how a tab is shown or how values are applied.
 */
public abstract class PresetPanel {
    /** The preset rows, twelve encoded values each; no file holds them. */
    public static String[][] PRESETS = new String[0][];

    public int selectedTab;
    public SharedPreferences preferences;
    public final float[] values = new float[12];
    public View previewView;

    /** One encoded preset value as a number. */
    public static float decodeValue(String encoded) {
        return Float.parseFloat(encoded);
    }

    public abstract void showTab();

    public abstract void applyValues();
}
