/*
 * Handles a tap in the phrasebook: kind 0 stores value in the owner's first filter slot, saves the
 * filters and reloads the list; every other kind speaks value.
 */
package unnamed;

import android.view.View;

/** Phrasebook: 0 picks the category value, 1 speaks value in the target language. */
public final class SpeakClickListener implements View.OnClickListener {
    public final ToolPanelView owner;
    public final String value;
    public final byte kind;

    public SpeakClickListener(ToolPanelView owner, String value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                owner.firstSlot = value;
                owner.saveFilters();
                owner.reloadPhrasebook();
                return;
            // Any kind other than 0 lands here, not only 1; owner.mainView must hold a
            // SpeechHelper and secondaryButton a language code, or the casts throw.
            default:
                ((SpeechHelper) owner.mainView).speak(value, (String) owner.secondaryButton);
        }
    }
}
