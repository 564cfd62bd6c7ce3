package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * A hardware check's dialog cancelled (back) before it was done: the check fails. Kind 2 (pendAT): a dialog's
 * dismiss runs the task it was given (the change-icon picker's CheckinEndTask 12, LauncherActionRunnable 5).
 */
public final class DismissListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public final ToolPresenter presenter;
    public final TextView label;
    public final Runnable task;

    public DismissListener(ToolPresenter presenter, TextView label) {
        this.presenter = presenter;
        this.label = label;
        this.task = null;
    }

    public DismissListener(Runnable task, byte kind) {
        this.presenter = null;
        this.label = null;
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.run();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        presenter.showError(label, false);
    }
}
