/*
 * Listens for taps on one quick-add chip. Each tap passes the fixed amount to the panel's
 * recordIntake, so two taps on a 250 chip record 250 twice; kind is never read.
 */
package unnamed;

import android.view.View;

/** A water quick-add chip: records its amount in ml. */
public final class AmountClickListener implements View.OnClickListener {
    public final ToolPanelView owner;
    public final int amount;
    public final byte kind;

    public AmountClickListener(ToolPanelView owner, int amount, byte kind) {
        this.owner = owner;
        this.amount = amount;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        owner.recordIntake(amount);
    }
}
