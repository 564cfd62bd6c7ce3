package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

/** A hardware check's dialog cancelled (back) before it was done: the check fails. */
public final class DismissListener implements DialogInterface.OnCancelListener {
    public final ToolPresenter presenter;
    public final TextView label;

    public DismissListener(ToolPresenter presenter, TextView label) {
        this.presenter = presenter;
        this.label = label;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        presenter.showError(label, false);
    }
}
