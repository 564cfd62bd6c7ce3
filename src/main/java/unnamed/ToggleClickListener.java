package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

public final class ToggleClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ToolPresenter owner;
    public final TextView target;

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
    }
}
