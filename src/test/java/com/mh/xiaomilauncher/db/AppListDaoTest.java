/*
 * Checks the Room DAOs for hidden, locked and taskbar apps, gesture mappings, theme icons and
 * theme info, using the database returned by DbTestSupport.db(). Every DAO call is wrapped in bg,
 * which runs the call and returns its result, so inserts, deletes and queries read as plain
 * statements. Each test inserts rows, then checks getAll, the single-item lookups and the deletes.
 * After each test, the database is closed and the app's static reference to it is cleared.
 */
package com.mh.xiaomilauncher.db;

import static com.mh.xiaomilauncher.db.DbTestSupport.bg;
import static com.mh.xiaomilauncher.db.DbTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mh.xiaomilauncher.DB.GestureDataDAO;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.DB.HiddenAppPackageDAO;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.DB.LockedAppPackageDAO;
import com.mh.xiaomilauncher.DB.LockedAppPackageTable;
import com.mh.xiaomilauncher.DB.TaskBarAppDAO;
import com.mh.xiaomilauncher.DB.TaskBarAppPackageTable;
import com.mh.xiaomilauncher.DB.ThemeAppIconsDAO;
import com.mh.xiaomilauncher.DB.ThemeAppIconsTable;
import com.mh.xiaomilauncher.DB.ThemeInfoDAO;
import com.mh.xiaomilauncher.DB.ThemeInfoTable;
import com.mh.xiaomilauncher.FileExplorerApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListDaoTest {
    @After
    public void close() {
        // The database is closed first and the static field is nulled after, so no later test
        // holds an instance that is already closed.
        db().close();
        FileExplorerApp.database = null;
    }

    @Test
    public void hideAndUnhideAnApp() throws Exception {
        HiddenAppPackageDAO dao = db().hiddenAppPackageDAO();
        HiddenAppPackageTable work = new HiddenAppPackageTable();
        work.setName("Chat");
        work.setPkg("com.chat");
        work.setCurrentUser(false);
        HiddenAppPackageTable own = new HiddenAppPackageTable();
        own.setName("Chat");
        own.setPkg("com.chat");
        own.setCurrentUser(true);
        // Two rows share a name and package and differ only in currentUser, which stands for the
        // owner profile versus the work profile.
        bg(() -> dao.insert(work, own));

        // Unhiding matches package and user, so the work-profile copy stays hidden.
        bg(() -> dao.deleteItem("com.chat", true));
        // Only the row with currentUser false is left, which shows that deleteItem matched both
        // the package and the user flag.
        List<HiddenAppPackageTable> hidden = bg(dao::getAll);
        assertEquals(1, hidden.size());
        assertEquals("Chat", hidden.get(0).getName());
        assertFalse(hidden.get(0).isCurrentUser());
    }

    @Test
    public void lockAndUnlockAnApp() throws Exception {
        LockedAppPackageDAO dao = db().lockedAppPackageDAO();
        LockedAppPackageTable bank = new LockedAppPackageTable();
        bank.setName("Bank");
        bank.setPkg("com.bank");
        bank.setCurrentUser(true);
        bg(() -> dao.insert(bank));
        assertEquals("com.bank", bg(dao::getAll).get(0).getPkg());

        // Deleting with the same package and user flag removes the only row, leaving the table
        // empty.
        bg(() -> dao.deleteItem("com.bank", true));
        assertTrue(bg(dao::getAll).isEmpty());
    }

    @Test
    public void saveAndReadAGestureMapping() throws Exception {
        GestureDataDAO dao = db().gestureDataDAO();
        GestureDataTable first = new GestureDataTable();
        first.setGestureData("Swipe down", "function", "Notifications");
        // This uses the short three-argument form. The row it adds is replaced below.
        bg(() -> dao.insert(first));
        // Choosing a new action replaces the old one, as the action pickers do.
        GestureDataTable app = new GestureDataTable();
        app.setGestureData("0", "Swipe down", "app", "Camera", "com.cam", "com.cam.Main", false, true);
        // The delete and the insert run in one bg call, so no read can see "Swipe down" missing or
        // mapped twice.
        bg(() -> {
            dao.deleteItemByGesture("Swipe down");
            dao.insert(app);
        });

        GestureDataTable saved = bg(() -> dao.getItemByGesture("Swipe down"));
        assertEquals("app", saved.getGestureActionType());
        assertEquals("com.cam", saved.getPkg());
        assertEquals("com.cam.Main", saved.getInfoName());
        // One row remains, so the delete removed the first mapping rather than keeping both.
        assertEquals(1, bg(dao::getAll).size());
        // A gesture that was never saved gives null, not an empty row.
        assertNull(bg(() -> dao.getItemByGesture("Swipe up")));
    }

    @Test
    public void taskbarListAndUnlockAll() throws Exception {
        TaskBarAppDAO dao = db().taskBarAppDAO();
        TaskBarAppPackageTable files = new TaskBarAppPackageTable();
        files.setName("Files");
        files.setPkg("com.files");
        files.setLocked(true);
        files.setCurrentUser(true);
        TaskBarAppPackageTable clock = new TaskBarAppPackageTable();
        clock.setName("Clock");
        clock.setPkg("com.clock");
        // Clock is left unlocked and without a user flag. Only Files is locked, and it belongs to
        // the current user.
        bg(() -> dao.insert(files, clock));

        List<TaskBarAppPackageTable> bar = bg(dao::getAll);
        // getAll returns the rows in insertion order: Files, then Clock.
        assertEquals(Arrays.asList("Files", "Clock"), Arrays.asList(bar.get(0).getName(), bar.get(1).getName()));
        assertTrue(bg(() -> dao.getSingleItem("com.files", true)).isLocked());

        // unlockAll clears the lock on every row. The lookup by package and user then finds Files
        // unlocked.
        bg(dao::unlockAll);
        assertFalse(bg(() -> dao.getSingleItem("com.files", true)).isLocked());
        // "CLOCK" removes the row named Clock even though the case differs, leaving only Files.
        bg(() -> dao.deleteItemIgnoreCase("CLOCK"));
        assertEquals(1, bg(dao::getAll).size());
    }

    @Test
    public void themeIconsAndThemes() throws Exception {
        ThemeAppIconsDAO icons = db().themeAppIconsDAO();
        ThemeAppIconsTable browser = new ThemeAppIconsTable();
        browser.setLabel("Browser");
        browser.setThemePkg("theme.blue");
        browser.setThemResIdName("ic_browser");
        browser.setType("AppIcon");
        ThemeAppIconsTable mail = new ThemeAppIconsTable();
        mail.setLabel("Mail");
        // Mail sets only a label. bulkInsert still stores it next to the fully filled Browser row.
        bg(() -> icons.bulkInsert(Arrays.asList(browser, mail)));
        // getItem looks up by label and returns a list. Its first entry carries Browser's resource
        // name.
        assertEquals("ic_browser", bg(() -> icons.getItem("Browser")).get(0).getThemResIdName());
        // Deleting by label "Mail" leaves one row.
        bg(() -> icons.deleteItem("Mail"));
        assertEquals(1, bg(icons::getAll).size());

        ThemeInfoDAO themes = db().themeInfoDAO();
        ThemeInfoTable blue = new ThemeInfoTable();
        // The numbers are stored as given. The test only reads the package back.
        blue.setThemeInfo(7, "theme.blue", "Blue", 3, "blue_icon");
        bg(() -> themes.insert(blue));
        assertEquals("theme.blue", bg(themes::getAll).get(0).getPkgName());
        // Deleting by package removes the theme, and getAll comes back empty.
        bg(() -> themes.deleteItem("theme.blue"));
        assertTrue(bg(themes::getAll).isEmpty());
    }
}
