package unnamed;

import android.view.View;

/** Closes a DialogHost sheet (kind 0: a tap on the dim area or on its keep/cancel button). */
public final class DialogDismissAction implements View.OnClickListener {
    public final DialogHost host;
    public final byte kind;

    public DialogDismissAction(DialogHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.host.dismiss();
    }
}
