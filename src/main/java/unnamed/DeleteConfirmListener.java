package unnamed;

import android.content.DialogInterface;

import java.io.File;

/** OK on the delete confirmation: deletes the first file, then the chain deletes the rest. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final FileListFragment fragment;
    private final DeleteListener listener;
    private final File file;

    public DeleteConfirmListener(FileListFragment fragment, DeleteListener listener, File file) {
        this.fragment = fragment;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.delete(file);
    }
}
