package unnamed;

import android.content.DialogInterface;

/** The file-operations sheet closed: the header shows the selection as it now stands. */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final FileListFragment fragment;
    public final byte kind;

    public SheetDismissListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.isAdded()) {
            fragment.refreshHeader();
        }
    }
}
