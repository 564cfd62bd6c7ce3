package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Dismiss of the explorer's dialogs (0 delete, 1 rename, 2 paste, 3 new folder, 4 SD hint, 5 go to):
 * the soft keyboard goes away with the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FileListFragment fragment;
    public final byte kind;

    public DialogDismissListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        View root = fragment.rootView;
        if (fragment.activity != null && root != null) {
            InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
        }
    }
}
