/*
 * Holds an activity and a message; show displays the message in a Material dialog whose OK button
 * just closes it.
 */
package unnamed;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** A message with an OK button. */
public final class MessageDialog {
    public final Activity activity;
    public final String message;

    public MessageDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void show() {
        // A finishing or destroyed activity gets no dialog.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new MaterialAlertDialogBuilder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
