package unnamed;

import java.io.File;
import java.util.LinkedList;

/**
 * Properties of a document-tree entry whose path is known: sizes the file (a folder by its whole
 * tree), then shows the properties dialog. A null file keeps the entry's own size.
 */
public final class PropertiesTask implements Runnable {
    public final FileListFragment fragment;
    public final File file;
    public final boolean flag;
    public final byte kind;

    public PropertiesTask(FileListFragment fragment, File file, boolean flag, byte kind) {
        this.fragment = fragment;
        this.file = file;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (file != null && file.exists()) {
            long size = 0;
            if (!file.isDirectory()) {
                size = file.length();
            } else {
                LinkedList<File> queue = new LinkedList<>();
                queue.add(file);
                while (!queue.isEmpty()) {
                    File[] children = queue.removeFirst().listFiles();
                    if (children == null) {
                        continue;
                    }
                    for (File child : children) {
                        size += child.length();
                        if (child.isDirectory()) {
                            queue.add(child);
                        }
                    }
                }
            }
            fragment.selectedEntry.setSize(size);
        }
        fragment.runOnUi(() -> {
            fragment.progressDialog.dismiss();
            FileEntryHelper.handle(fragment.activity, fragment.selectedEntry);
        });
    }
}
