/*
 * Performs one row of a system icon's menu when run, choosing the action by kind; every kind other
 * than 0, 1 or 2 opens the PIN dialog.
 */
package unnamed;

import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;

import java.io.File;

/**
 * A row of a system icon's menu (ItemContextMenu): 0 open it, 1 remove it, 2 empty the recycle bin,
 * 3 unlock every locked app (after the PIN).
 */
public final class MenuActionListener implements Runnable {
    public final ItemContextMenu menu;
    public final byte kind;

    public MenuActionListener(ItemContextMenu menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                menu.homeScreen.openItem(menu.viewItem);
                break;
            case 1:
                menu.homeScreen.removeItem(menu.viewItem);
                break;
            case 2:
                // Deletion runs on the activity's executor, and only the recycle bin's contents
                // are removed, not the folder itself.
                menu.activity.executor.execute(() -> {
                    File[] files = FileUtils3.getRecycleBinDir().listFiles();
                    if (files != null) {
                        for (File file : files) deleteAll(file);
                    }
                });
                break;
            default:
                new LockUnlockDialog(menu.activity, "unlock_all_apps").showDialog();
        }
    }

    /**
     * Deletes the children before the entry itself, because File.delete fails on a non-empty
     * directory; listFiles gives null for a plain file, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteAll(child);
        }
        file.delete();
    }
}
