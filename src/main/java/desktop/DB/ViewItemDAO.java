/*
 * Declares access to the launcher's stored layout rows, looked up by parent folder, page, grid,
 * package, label, id and screen coordinates. Default methods combine a lookup with update, delete
 * or insert. Moving an item writes only its portrait or landscape coordinates into the matching
 * row; when no row has its id, the item is added to page "Desktop" through Utils.addItems.
 * Removing an item whose row sits in "Desktop" turns that row into an "AppEmpty" slot, while rows
 * in other folders are deleted. Some defaults run on a new thread, and several catch and print
 * exceptions from update or delete.
 */
package desktop.DB;

import desktop.Entity.ViewItem;
import desktop.Util.Utils;

import java.util.ArrayList;
import java.util.List;

public interface ViewItemDAO {

    public long[] bulkInsert(List<ViewItemTable> items);

    public long insert(ViewItemTable item);

    public int update(ViewItemTable item);

    /** Stores the item's row as it is (TaskRunner 3 saves it after it blanks the in-memory item). */
    default void saveItem(ViewItem item) {
        // ViewItem is passed to update(ViewItemTable), so it must be assignable to ViewItemTable.
        update(item);
    }

    public void delete(ViewItemTable item);

    public List<ViewItemTable> getAllItems();

    public List<ViewItemTable> getAllDataAsc(String parentFolder);

    public List<ViewItemTable> getAllPageDataAsc(String parentFolder, int pageNo);

    public List<ViewItemTable> getAllPageDataDesc(String parentFolder, int pageNo);

    public List<ViewItemTable> getAllDataDesc(String parentFolder);

    public List<ViewItemTable> getGridDataAsc(String parentFolder, int pageNo, int gridIndex);

    public List<ViewItemTable> getGridDataDesc(String parentFolder, int pageNo, int gridIndex);

    public ViewItemTable getWidgetAsc(String parentFolder, boolean isLand, int pageNo);

    public ViewItemTable getWidgetDesc(String parentFolder, boolean isLand, int pageNo);

    public List<ViewItemTable> getSearchWidgetAsc(String parentFolder, int noAction, int appWidgetId);

    public List<ViewItemTable> getSystemWidgets(String parentFolder, boolean isLandScape);


    public List<ViewItemTable> getFolderByLabel(String parentFolder, String recycleBin);

    public List<ViewItemTable> getItemByLabel(String parentFolder, String labelB, int pageNo);

    public List<ViewItemTable> getItemByLabel(String parentFolder, String labelB, String packageNameB, int pageNo);

    public List<ViewItemTable> getItemByLabel(String parentFolder, String labelB, String infoName, String packageNameB, int pageNo);

    public void deleteFolderItems(String parentFolder, int pageNo);

    public void deleteAppFolderItems(String parentFolder, String label, int pageNo);

    public void deletePageItems(int pageNo);

    public void deletePageItems(String parentFolder, int pageNo);

    public void deleteAllItemsInFolder(String parentFolder);

    public void deleteAllFolderItems(String parentFolder);

    default void deleteAllDesktopItems() {
        // Only the folder named "Desktop" is cleared; rows under other folders such as "Widgets"
        // are untouched.
        deleteAllItemsInFolder("Desktop");
    }

    public List<ViewItemTable> folderHasFolders(String parentFolder, int pageNo, String label);

    public void deletePageWidgets(String parentFolder, int pageNo);

    public void removeWidget(String id, int pageNo, int appWidgetId);

    public void updateRecycleBinIcon(String pkgName, String action, String type, String label);

    public void updatePageNo(int id, int pageNo);

    public void updateItemType(String pkgName, String type, int label);

    public void updateEmptyItem(int id, String s);

    public List<ViewItemTable> getItemByPkg(String pkgName);

    public List<ViewItemTable> getItemByPkg(String pkgName, String parentFolder, boolean labelOverrideActive);

    public List<ViewItemTable> getItemByPkg(String pkgName, String parentFolder, String action, int pageNo);

    public List<ViewItemTable> getAdItemByPkg(String pkgName, String parentFolder);

    public List<ViewItemTable> getItemByPkgAndInfoName(String pkgName, String action, boolean isCurrentUser);

    public List<ViewItemTable> getItemByPkgAndPageNo(String pkgName, int pageNo);

    public List<ViewItemTable> getEmptySlots(String pkgName, int pageNo, String labelOverrideLabel);

    public ViewItemTable getEmptySlot(String pkgName, int pageNo, String labelOverrideLabel);

    public List<ViewItemTable> getItemByXpYpPortrait(int xP, int yP);

    public List<ViewItemTable> getItemByXpYpLand(int xP, int yP);

    public ViewItemTable isMusicWidgetAdded(String parentFolder, boolean isMultiWidget, List<Integer> ids);

    public void updateAllFolderItemsPage(String parentFolder, int pageNo, int newPageNo);

    public void setMaskForIcons(List<String> sysIconsTypes);

    public void setDefaultIcons();

    public List<ViewItemTable> getItemsByType(String packageName);

    public void updateItemToEmpty(int id, String type);

    public void updateWidget(String folder, boolean isMultiWidget, int pageNo, int id, int x, int y, int xS, int yS, int order);

    public List<ViewItemTable> getAdsItem(String adsType, String pkgName);


    //For desktop view land

    default void updateItemLandscapeBackground(ViewItem item, int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ViewItemTable> items = getItemById(item.mID);
                if (!items.isEmpty()) {
                    ViewItemTable itemD = items.get(0);
                    itemD.setxL(item.xL);
                    itemD.setyL(item.yL);
                    try {
                        update(itemD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ArrayList<ViewItem> list = new ArrayList<>();
                    list.add(item);
                    Utils.addItems(list, "Desktop", pageNo);
                }
            }
        }).start();
    }

    /**
     * Portrait form of the method above: writes xP and yP on a new thread, or adds the item to
     * "Desktop" when no row matches.
     */
    default void updateItemPortraitBackground(ViewItem item, int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ViewItemTable> items = getItemById(item.mID);
                if (!items.isEmpty()) {
                    ViewItemTable itemD = items.get(0);
                    itemD.setxP(item.xP);
                    itemD.setyP(item.yP);
                    try {
                        update(itemD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ArrayList<ViewItem> list = new ArrayList<>();
                    list.add(item);
                    Utils.addItems(list, "Desktop", pageNo);
                }
            }
        }).start();
    }

    public List<ViewItemTable> getItemById(int id);

    /**
     * Same steps as the background form, but on the caller's thread.
     */
    default void updateItemLandscape(ViewItem item, int pageNo) {
        List<ViewItemTable> items = getItemById(item.mID);
        if (!items.isEmpty()) {
            ViewItemTable itemD = items.get(0);
            itemD.setxL(item.xL);
            itemD.setyL(item.yL);
            try {
                update(itemD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<ViewItem> list = new ArrayList<>();
            list.add(item);
            Utils.addItems(list, "Desktop", pageNo);
        }
    }

    default void updateItemPortrait(ViewItem item, int pageNo) {
        List<ViewItemTable> items = getItemById(item.mID);
        if (!items.isEmpty()) {
            ViewItemTable itemD = items.get(0);
            itemD.setxP(item.xP);
            itemD.setyP(item.yP);
            try {
                update(itemD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<ViewItem> list = new ArrayList<>();
            list.add(item);
            Utils.addItems(list, "Desktop", pageNo);
        }
    }

    /**
     * Picks the landscape or portrait coordinate query from the flag.
     */
    default List<ViewItemTable> getItemByXpYp(int xP, int yP, boolean isLand) {
        if (isLand) {
            return getItemByXpYpLand(xP, yP);
        }
        return getItemByXpYpPortrait(xP, yP);
    }

    /**
     * A call uses this overload or getItemById(int) depending on the static type of its argument.
     */
    public List<ViewItemTable> getItemById(long id);

    default void deleteItem(ViewItem item) {
        // Only the first row with the item's id is handled; with no row, nothing changes.
        List<ViewItemTable> items = getItemById(item.mID);
        if (!items.isEmpty()) {
            ViewItemTable itemD = items.get(0);
            try {
                // A null parent folder throws inside the try and is only printed.
                if (itemD.getParentFolder().equals("Desktop")) {
                    updateEmptyItem(itemD.getId(), "AppEmpty");
                } else {
                    delete(itemD);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public ViewItemTable getPageWidget(String parentFolder, boolean isLand, int pageNo, int appWidgetId);

    public List<ViewItemTable> getItemByPkg(String appWidgetId, String pkgName);

    public List<ViewItemTable> getAllPageDataByTypes(String parentFolder, int pageNo, List<String> systemTypes);

    /**
     * Each row returned by the label lookup is blanked in place on "Desktop": its type becomes
     * "AppEmpty", its label empty, and it is saved. Rows in other folders are deleted. Afterwards
     * deleteFolderItems removes the rows filed under folderName on that page.
     */
    default void deleteAppFolder(String folderName, String parentFolder, int pageNo) {
        List<ViewItemTable> items = getItemByLabel(folderName, parentFolder, "AppFolderIcon", pageNo);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).parentFolder.equals("Desktop")) {
                items.get(i).type = "AppEmpty";
                items.get(i).label = "";
                try {
                    update(items.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                delete(items.get(i));
            }
        }
        deleteFolderItems(folderName, pageNo);
    }

    /** Deletes the page's rows except those filed under one of the kept folders (the locked and hidden apps). */
    default void clearPage(int pageNo, List<String> keptFolders) {
        for (ViewItemTable row : getAllItems()) {
            // All rows are loaded and filtered in memory. With pageNo 2, a "Desktop" row on page 2
            // is deleted, a kept-folder row on page 2 stays, and rows on other pages are never
            // checked against keptFolders.
            if (row.pageNo == pageNo && !keptFolders.contains(row.parentFolder)) delete(row);
        }
    }

    default void deleteDesktopPageItems(int pageNo) {
        // Both the "Desktop" and "Widgets" rows of the page are removed, in that order.
        deletePageItems("Desktop", pageNo);
        deletePageItems("Widgets", pageNo);

    }


    default void deleteItemByPkg(String pkgName, String type) {
        List<ViewItemTable> items;
        // The type string chooses which folders the lookup skips. An unknown type searches all
        // folders like "include_both_folders", and a null type throws NullPointerException from
        // the switch.
        switch (type) {
            case "include_both_folders":
                items = getItemByPkg(pkgName);
                break;
            case "exclude_hidden_folder":
                items = getItemByPkgExcludingFolder(pkgName, "Hidden Apps");
                break;
            case "exclude_locked_folder":
                items = getItemByPkgExcludingFolder(pkgName, "Locked Apps");
                break;

            case "exclude_both_folders":
                items = getItemByPkgExcludingFolders(pkgName, "Hidden Apps", "Locked Apps");
                break;

            default:
                items = getItemByPkg(pkgName);
        }

        if (!items.isEmpty()) {
            for (ViewItemTable item : items) {
                // Nothing here catches exceptions, so one failing row stops the rest.
                if (item.getParentFolder().equals("Desktop")) {
                    updateItemToEmpty(item.getId(), "AppEmpty");
                } else {
                    delete(item);
                }
            }
        }
    }

    default void deleteItemByPkg(String pkgName, int pageNo) {
        // Limited to rows on one page, with the same "Desktop" blanking and delete rule as above.
        List<ViewItemTable> items = getItemByPkgAndPageNo(pkgName, pageNo);
        if (!items.isEmpty()) {
            for (ViewItemTable item : items) {
                if (item.getParentFolder().equals("Desktop")) {
                    updateItemToEmpty(item.getId(), "AppEmpty");
                } else {
                    delete(item);
                }
            }
        }
    }

    default void deleteItemByPkg(String pkgName, String infoName, boolean isCurrentUser) {
        List<ViewItemTable> items = getItemByPkgAndInfoName(pkgName, infoName, isCurrentUser);
        if (!items.isEmpty()) {
            for (ViewItemTable item : items) {
                // The try sits inside the loop, so a failure on one row is printed and the
                // remaining rows are still handled.
                try {
                    if (item.getParentFolder().equals("Desktop")) {
                        updateItemToEmpty(item.getId(), "AppEmpty");
                    } else {
                        delete(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    List<ViewItemTable> getItemByPkg(String pkgName, String infoName, String action);

    List<ViewItemTable> getItemByPkgExcludingFolder(String packageName, String folder);

    List<ViewItemTable> getItemByPkgExcludingFolders(String packageName, String folder, String otherFolder);

    public default void disableWidgetResize() {
        try {

            // Only the rows returned for "Widgets" with the landscape flag set are changed. An
            // exception stops the loop, and rows already updated keep resize off.
            List<ViewItemTable> items = getSystemWidgets("Widgets", true);
            for (ViewItemTable item : items) {
                item.setResizeEnabled(false);
                update(item);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
