/*
 * Wraps an AppCompat AlertDialog and forwards setting the show listener, showing and dismissing
 * straight to it.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The dialog a DialogBuilder made. */
public final class AlertDialogHolder {
    public final AlertDialog dialog;

    public AlertDialogHolder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Set the listener before show(), or it misses the dialog's first appearance.
     */
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
