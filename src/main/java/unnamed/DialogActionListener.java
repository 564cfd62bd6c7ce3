package unnamed;

import android.content.DialogInterface;

/**
 * Dialog buttons of the file explorer: kind 0 cancels a delete (the selection is dropped), kind 1
 * confirms the SD-card hint and opens the folder picker for the card, kind 2 confirms a paste and
 * starts it with the clipboard file; RefreshListener goes on with the rest of the selection.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    private final FileListFragment fragment;
    private final byte kind;

    public DialogActionListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileListFragment t = fragment;
        switch (kind) {
            case 0:
                t.exitSelection();
                return;
            case 1:
                FileUtils3.openSdCardDocumentTree(t.activity, t.sdCardDir, t.currentDir.getAbsolutePath(), 20);
                return;
            default:
                new CopyTask(t, FileUtils3.getCurrentFile(), t.refreshListener::proceed).execute(t.currentDir);
        }
    }
}
