package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The file explorer's "Loading / Please wait" dialog, shown while a background file job runs. */
public final class LoadingDialog {
    public final Context context;
    public Dialog dialog;
    private String title;
    private String message;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows at once, titled title, with "Please wait…", while a background job runs; the job's
     * result dismisses it. kind is the caller's tag (8: the open folder's add button).
     */
    public LoadingDialog(Context context, String title, boolean cancelable, byte kind) {
        this.context = context;
        this.title = title;
        this.message = context.getString(com.mh.apps.m.launcher.R.string.please_wait);
        build();
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void build() {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setView(new ProgressBar(context)).setCancelable(false).create();
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
