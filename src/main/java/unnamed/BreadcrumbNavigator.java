package unnamed;

import java.io.File;

/**
 * A breadcrumb chip for a folder on the path (kind 0 inside the recycle bin, 1 elsewhere): opens that folder as a
 * tap on its row does (openEntry), so the title, the address and the crumbs name it, inside the bin by its label.
 */
public final class BreadcrumbNavigator implements Runnable {
    private final FileListFragment fragment;
    private final File dir;
    private final byte kind;

    public BreadcrumbNavigator(FileListFragment fragment, File dir, byte kind) {
        this.fragment = fragment;
        this.dir = dir;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.openEntry(dir);
    }
}
