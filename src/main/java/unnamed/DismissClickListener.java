package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog on a tap (kinds 1 and 2: the backdrop and the image of the fullscreen QR code). */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final byte kind;

    public DismissClickListener(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
