package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (the dialog dismisses itself). */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    private final byte kind;

    public NoOpClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
