/*
 * Tests the home-item DAO against the app database: adding, listing, moving, renaming and deleting
 * rows, and the page, folder, type and package filters. Rows go in through a local helper that
 * sets the parent folder and a package of "pkg." plus the label. Every DAO call goes through bg so
 * it runs off the test thread. After each test the database is closed and the app's static
 * reference to it is cleared.
 */
package com.mh.xiaomilauncher.db;

import static com.mh.xiaomilauncher.db.DbTestSupport.bg;
import static com.mh.xiaomilauncher.db.DbTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.mh.xiaomilauncher.FileExplorerApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;
import desktop.Util.Utils;

@RunWith(RobolectricTestRunner.class)
public class HomeItemDaoTest {
    /**
     * Fetched when each test instance is built, so it comes from whatever database FileExplorerApp
     * hands out at that moment.
     */
    private final ViewItemDAO dao = db().viewItemDao();

    @After
    public void close() {
        db().close();
        // Drops the closed instance from the static field, so the next test does not receive it
        // again.
        FileExplorerApp.database = null;
    }

    /**
     * The resource argument is fixed and the package is "pkg." plus the label, so "Maps" gets
     * "pkg.Maps", which deleteItemByPkg matches further down.
     */
    private static ViewItem item(String label, String type, String folder, int page) {
        ViewItem item = new ViewItem(label, type, "res", "pkg." + label, page);
        item.parentFolder = folder;
        return item;
    }

    private int insert(ViewItem item) throws Exception {
        // Narrows the id that dao.insert returns to int, so it can be compared with
        // ViewItemTable.id and passed to getItemById.
        return bg(() -> (int) dao.insert(item));
    }

    @Test
    public void homeItemAddListMoveUpdateDelete() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FileExplorerApp);
        ViewItem mail = new ViewItem("Mail", "AppIcon", null, "com.mail", 0);
        // addItems must write the new row's id back into mail.mID, because the next checks look
        // the row up by that field.
        bg(() -> Utils.addItems(new ArrayList<>(Arrays.asList(mail)), "Desktop", 2));

        List<ViewItemTable> page = bg(() -> dao.getAllPageDataAsc("Desktop", 2));
        assertEquals(1, page.size());
        assertEquals(mail.mID, page.get(0).id);
        assertEquals("com.mail", page.get(0).pkg);

        mail.xP = 3;
        mail.yP = 4;
        // Only the portrait cell changes: xL stays at -1, so the portrait update leaves the
        // landscape coordinate alone.
        bg(() -> dao.updateItemPortrait(mail, 2));
        ViewItemTable moved = bg(() -> dao.getItemById(mail.mID)).get(0);
        assertEquals(3, moved.xP);
        assertEquals(4, moved.yP);
        assertEquals(-1, moved.xL);

        moved.rename = "Post";
        // update reports the number of rows it changed, which is 1 for this single matching id.
        assertEquals(1, (int) bg(() -> dao.update(moved)));
        assertEquals("Post", bg(() -> dao.getItemById(mail.mID)).get(0).rename);

        // A desktop item leaves an empty slot behind; an item in a folder goes away.
        bg(() -> dao.deleteItem(mail));
        // The id still resolves to a row, now typed "AppEmpty" with an empty label, rather than to
        // no row.
        ViewItemTable slot = bg(() -> dao.getItemById(mail.mID)).get(0);
        assertEquals("AppEmpty", slot.type);
        assertEquals("", slot.label);
        ViewItem inFolder = item("Notes", "AppIcon", "Work", 2);
        inFolder.mID = insert(inFolder);
        bg(() -> dao.deleteItem(inFolder));
        assertTrue(bg(() -> dao.getItemById(inFolder.mID)).isEmpty());
    }

    @Test
    public void folderIsFoundByLabelAndDeletedWithItsContents() throws Exception {
        // Builds a "Work" folder on Desktop page 1 that holds two items, plus a third "Work" item
        // on page 0 that must survive the folder's delete.
        insert(item("Work", "AppFolderIcon", "Desktop", 1));
        insert(item("Notes", "AppIcon", "Work", 1));
        insert(item("Docs", "AppIcon", "Work", 1));
        insert(item("Music", "AppIcon", "Work", 0));

        // The lookup matches on label, parent, type and page together, so only the one folder row
        // is found.
        assertEquals(1, bg(() -> dao.getItemByLabel("Work", "Desktop", "AppFolderIcon", 1)).size());
        assertEquals(2, bg(() -> dao.getAllPageDataAsc("Work", 1)).size());

        // The folder's own cell turns into an "AppEmpty" slot, and its page-1 contents are
        // removed.
        bg(() -> dao.deleteAppFolder("Work", "Desktop", 1));
        List<ViewItemTable> desktop = bg(() -> dao.getAllPageDataAsc("Desktop", 1));
        assertEquals("AppEmpty", desktop.get(0).type);
        assertTrue(bg(() -> dao.getAllPageDataAsc("Work", 1)).isEmpty());
        // The same folder name on another page keeps its items.
        assertEquals(1, bg(() -> dao.getAllPageDataAsc("Work", 0)).size());
    }

    @Test
    public void pageQueriesKeepOnlyTheirFolderPageAndTypes() throws Exception {
        // Of the five rows, only A, D and E share parent "Desktop" and page 0. B sits on page 1
        // and C sits under "Work", so neither query returns them.
        int a = insert(item("A", "AppIcon", "Desktop", 0));
        insert(item("B", "AppIcon", "Desktop", 1));
        insert(item("C", "AppIcon", "Work", 0));
        int d = insert(item("D", "SystemIcon", "Desktop", 0));
        int e = insert(item("", "AppEmpty", "Desktop", 0));

        List<ViewItemTable> page = bg(() -> dao.getAllPageDataAsc("Desktop", 0));
        assertEquals(Arrays.asList(a, d, e), ids(page));
        // The descending query returns the same three rows in reverse, e, d, a.
        assertEquals(Arrays.asList(e, d, a), ids(bg(() -> dao.getAllPageDataDesc("Desktop", 0))));
        // The type filter keeps only AppIcon and SystemIcon rows, which drops the empty slot e.
        // getEmptySlots keeps only e.
        assertEquals(Arrays.asList(a, d), ids(bg(() -> dao.getAllPageDataByTypes("Desktop", 0,
                Arrays.asList("AppIcon", "SystemIcon")))));
        assertEquals(Arrays.asList(e), ids(bg(() -> dao.getEmptySlots("Desktop", 0, "AppEmpty"))));
    }

    @Test
    public void removingAPageClearsDesktopAndWidgetsOnlyOnThatPage() throws Exception {
        insert(item("A", "AppIcon", "Desktop", 3));
        insert(item("Clock", "Widget", "Widgets", 3));
        insert(item("B", "AppIcon", "Desktop", 4));
        insert(item("C", "AppIcon", "Work", 3));

        // Removes the Desktop and Widgets rows of page 3, which is two of the four rows. Desktop
        // page 4 and the "Work" row on page 3 remain.
        bg(() -> dao.deleteDesktopPageItems(3));
        assertEquals(2, bg(dao::getAllItems).size());
        assertEquals(1, bg(() -> dao.getAllPageDataAsc("Desktop", 4)).size());
        assertEquals(1, bg(() -> dao.getAllPageDataAsc("Work", 3)).size());
    }

    @Test
    public void uninstallKeepsTheHiddenFolderCopyWhenAsked() throws Exception {
        int desk = insert(item("Maps", "AppIcon", "Desktop", 0));
        int hidden = insert(item("Maps", "AppIcon", "Hidden Apps", 0));
        int folder = insert(item("Maps", "AppIcon", "Work", 0));

        // With "exclude_hidden_folder", the three copies of pkg.Maps end three ways: the desktop
        // copy becomes an empty slot, the "Hidden Apps" copy stays, and the folder copy is
        // removed.
        bg(() -> dao.deleteItemByPkg("pkg.Maps", "exclude_hidden_folder"));
        assertEquals("AppEmpty", bg(() -> dao.getItemById(desk)).get(0).type);
        assertEquals(1, bg(() -> dao.getItemById(hidden)).size());
        assertTrue(bg(() -> dao.getItemById(folder)).isEmpty());
    }

    /**
     * Keeps the rows' order, so the order assertions above compare the ids in the order the
     * queries returned them.
     */
    private static List<Integer> ids(List<ViewItemTable> rows) {
        List<Integer> ids = new ArrayList<>();
        for (ViewItemTable row : rows) {
            ids.add(row.id);
        }
        return ids;
    }
}
