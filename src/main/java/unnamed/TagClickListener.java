/*
 * Click listener whose stored kind picks the panel action: kinds 0 and 1 both close the panel, and
 * any other kind calls finish with null and false.
 */
package unnamed;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final byte kind;
    public final OptionsPanel panel;

    public TagClickListener(OptionsPanel panel, byte kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        OptionsPanel optionsPanel = this.panel;
        switch (kind) {
            case 0:
                optionsPanel.close();
                break;
            case 1:
                optionsPanel.close();
                break;
            default:
                optionsPanel.finish(null, false);
                break;
        }
    }
}
