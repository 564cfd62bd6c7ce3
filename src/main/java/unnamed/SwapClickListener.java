/*
 * Handles two phrasebook buttons by kind: kind 0 swaps primaryButton and secondaryButton, any
 * other kind clears firstSlot. Both save the filters before refreshing, rebuilding the list after
 * a swap and reloading the phrasebook otherwise.
 */
package unnamed;

import android.view.View;

/** Phrasebook: 0 swaps the source and target languages, 1 is the "All" category chip. */
public final class SwapClickListener implements View.OnClickListener {
    public final ToolPanelView owner;
    public final byte kind;

    public SwapClickListener(ToolPanelView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Object from = owner.primaryButton;
                owner.primaryButton = owner.secondaryButton;
                owner.secondaryButton = from;
                owner.saveFilters();
                owner.rebuildList();
                return;
            default:
                owner.firstSlot = "";
                owner.saveFilters();
                owner.reloadPhrasebook();
        }
    }
}
