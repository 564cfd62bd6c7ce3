/*
 * Runs one of several file-list jobs for a FileListFragment, chosen by the op byte. Ops 0 and 1
 * refresh the fragment. Op 2 rebuilds collectedEntries from selectedEntries, expanding folders,
 * then hands off to the UI thread with DispatchTask2 code 1. Any other op measures selectedEntry
 * on disk, stores the size on that entry and hands off with code 2. The fragment's lists are read
 * and changed in place, so the selection has to be set before the task runs.
 */
package unnamed;

import android.os.Build;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public final class FileListRunnable implements Runnable {
    public final byte op;
    public final FileListFragment owner;

    public FileListRunnable(FileListFragment fragment, byte b) {
        this.op = b;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        FileListFragment fileListFragment = this.owner;
        // 0 and 1 have the same effect; any value other than 0, 1 or 2 reaches the size
        // computation in default.
        switch (this.op) {
            case 0:
                fileListFragment.refresh();
                return;
            case 1:
                fileListFragment.refresh();
                return;
            case 2:
                // Entries from an earlier run are dropped, so the list reflects only this
                // selection.
                ArrayList arrayList = fileListFragment.collectedEntries;
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                }
                // The spinner is a view, so it is shown from the UI thread.
                fileListFragment.runOnUi(() -> fileListFragment.showLoading(true));
                if (!fileListFragment.selectedEntries.isEmpty()) {
                    // Above API level 29 entries are read through their DocumentFile; otherwise
                    // through java.io.File.
                    if (Build.VERSION.SDK_INT > 29) {
                        for (int i = 0; i < fileListFragment.selectedEntries.size(); i++) {
                            FileListEntry fileListEntry = (FileListEntry) fileListFragment.selectedEntries.get(i);
                            if (fileListEntry != null) {
                                // An entry with no DocumentFile is kept as a plain item; a folder
                                // is not added itself but expanded by collectDocuments.
                                if (fileListEntry.getDocumentFile() == null || !fileListEntry.getDocumentFile().isDirectory()) {
                                    arrayList.add(fileListEntry);
                                } else {
                                    fileListFragment.collectDocuments(fileListEntry.getDocumentFile());
                                }
                            }
                        }
                    } else {
                        for (int i2 = 0; i2 < fileListFragment.selectedEntries.size(); i2++) {
                            FileListEntry fileListEntry2 = (FileListEntry) fileListFragment.selectedEntries.get(i2);
                            if (fileListEntry2 != null) {
                                // getFile is dereferenced without a check, so entries on this path
                                // need a File.
                                if (fileListEntry2.getFile().isDirectory()) {
                                    fileListFragment.collectFiles(fileListEntry2.getFile());
                                } else {
                                    arrayList.add(fileListEntry2);
                                }
                            }
                        }
                    }
                }
                // Also runs for an empty selection, so the UI step with code 1 follows the spinner
                // in every case.
                fileListFragment.runOnUi(new DispatchTask2(this, (byte) 1));
                return;
            default:
                // selectedEntry is dereferenced without a null check; a null or missing file
                // leaves size at 0.
                FileListEntry fileListEntry3 = fileListFragment.selectedEntry;
                File file = fileListEntry3.getFile();
                long size = 0;
                if (file != null && file.exists()) {
                    if (!file.isDirectory()) {
                        size = file.length();
                    } else {
                        // Walk the directory tree breadth-first, summing file lengths
                        LinkedList linkedList = new LinkedList();
                        linkedList.add(file);
                        // Example: a folder holding a.txt of 100 bytes and a subfolder with b.txt
                        // of 50 bytes totals 100 plus the subfolder's own length() plus 50,
                        // because every child's length() is added, folders included.
                        while (!linkedList.isEmpty()) {
                            File file3 = (File) linkedList.remove(0);
                            if (file3.exists()) {
                                File[] listFiles = file3.listFiles();
                                // listFiles returns null on an I/O error or for a non-folder; such
                                // folders and empty ones add nothing.
                                if (listFiles != null && listFiles.length != 0) {
                                    for (File file4 : listFiles) {
                                        size += file4.length();
                                        if (file4.isDirectory()) {
                                            linkedList.add(file4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Stored before the handoff, so the UI step with code 2 sees the new size.
                fileListEntry3.setSize(size);
                fileListFragment.runOnUi(new DispatchTask2(this, (byte) 2));
                return;
        }
    }
}
