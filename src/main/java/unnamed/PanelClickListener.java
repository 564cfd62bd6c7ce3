/*
 * Handles a click on a PresetPanel; the action byte chooses between selecting tab index and
 * loading preset index.
 */
package unnamed;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final PresetPanel panel;
    public final int index;
    public final byte action;

    public PanelClickListener(PresetPanel panel, int index, byte action) {
        this.action = action;
        this.panel = panel;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        int index = this.index;
        PresetPanel panel = this.panel;
        switch (action) {
            case 0:
                // Action 0 stores the tab, persists it under the "tab" key with apply, then shows
                // it.
                panel.selectedTab = index;
                panel.preferences.edit().putInt("tab", panel.selectedTab).apply();
                panel.showTab();
                break;
            default:
                // Any other action decodes the first twelve entries of PRESETS[index] into values,
                // applies them and redraws the preview, so each PRESETS row needs at least twelve
                // entries.
                for (int i = 0; i < 12; i++) {
                    panel.values[i] = PresetPanel.decodeValue(PresetPanel.PRESETS[index][i]);
                }

                panel.applyValues();
                panel.previewView.invalidate();
                break;
        }
    }
}
