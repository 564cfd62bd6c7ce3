package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class ToggleClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final byte mode;
    public final ToolPresenter owner;
    public final TextView target;
    /** The switch a tap on its row or label flips (kind 1 of the settings rows). */
    public final CompoundButton toggle;

    @Override
    public final void onClick(DialogInterface dialog, int ignored) {
        // Mode 0 applies the toggle with true and every other mode with false. The button index is
        // ignored.
        switch(mode) {
            case 0: owner.applyToggle(target, true); break;
            default: owner.applyToggle(target, false); break;
        }
    }

    public ToggleClickListener(ToolPresenter presenter, TextView tv, byte mode) {
        this.mode = mode;
        this.owner = presenter;
        this.target = tv;
        this.toggle = null;
    }

    public ToggleClickListener(CompoundButton toggle, byte mode) {
        this.mode = mode;
        this.owner = null;
        this.target = null;
        this.toggle = toggle;
    }

    /** A tap on a switch's row or label flips the switch, which runs its own change listener. */
    @Override
    public final void onClick(View view) {
        toggle.toggle();
    }
}
