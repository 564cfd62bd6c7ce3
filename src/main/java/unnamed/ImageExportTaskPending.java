package unnamed;

// Mode 0 of ImageExportTask (its constructor and its case of run()), kept verbatim but out of the build (on the
// exclusion list): the newer home's folder-rename undo. DatabaseManager/DesktopRow would be ViewItemDAO/ViewItemTable
// (putRow insert, findRows getAllPageDataAsc, folderName parentFolder, updateRow update), but its last step,
// HomeRepository.moveFolderContents(dao, name, page, ItemInfo2.container, 0), takes a container name where the
// built relocateFolderContents takes a target page: a move no file shows (its body would be invented). Nothing
// constructs mode 0 (mode 1, the watermark tool's page export, is built).

import java.util.List;

final class ImageExportTaskPending {

    public ImageExportTask(DatabaseManager database, DesktopRow oldRow, DesktopRow newRow, boolean updateChildren, String oldName, String newName,
                           int version, ItemInfo2 itemInfo) {
        this.mode = (byte) 0;
        this.target = database;
        this.source = oldRow;
        this.secondary = newRow;
        this.enabled = updateChildren;
        this.title = oldName;
        this.extra = newName;
        this.index = version;
        this.details = itemInfo;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                DatabaseManager database = (DatabaseManager) this.target;
                DesktopRow oldRow = (DesktopRow) this.source;
                DesktopRow newRow = (DesktopRow) this.secondary;
                boolean updateChildren = this.enabled;
                String oldName = this.title;
                String newName = (String) this.extra;
                int version = this.index;
                ItemInfo2 itemInfo = (ItemInfo2) this.details;
                database.putRow(oldRow);
                database.removeById(newRow.id);
                if (updateChildren) {
                    // Children filed under newName are moved back to oldName. When the names match
                    // there is nothing to change.
                    if (!oldName.equals(newName)) {
                        for (DesktopRow child : (List<DesktopRow>) database.findRows(version, newName)) {
                            child.folderName = oldName;
                            database.updateRow(child);
                        }
                    }
                    // This runs whenever updateChildren is set, even when the names match.
                    HomeRepository.moveFolderContents(database, oldName, version, itemInfo.container, 0);
                }
                break;
        }
    }
}
