/*
 * Robolectric tests that start MainActivity, pick a row of the desktop long-press menu, then tap a
 * row of the submenu it opens and check which activity is started. The tap uses real touch events
 * sent through the activity's window. pick does the whole route; each test only names the two rows
 * by string resource and checks the resulting intent.
 */
package desktop.Menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The desktop menu's wallpaper and customize menus, and the start menu's long-press options, from the home. */
@RunWith(RobolectricTestRunner.class)
public class DesktopMenusTest {
    /**
     * This field is set by pick and read by close, so every test must call pick.
     */
    private MainActivity home;

    @After
    public void close() {
        // Stopping the executor and clearing the static database keep background work and a
        // database from leaking into the next test's fresh application.
        home.executor.shutdownNow();
        ReflectionHelpers.setStaticField(FileExplorerApp.class, "database", null);
    }

    /**
     * Long-press on the desktop, the row, then a tap through the window on the row of the menu it opens (a card,
     * its rows one under another on the screen): the intent started.
     */
    private Intent pick(String desktopRow, String menuRow) {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTest.pickDesktopMenuRow(home, desktopRow);
        // The wallpapers row opens wallpaperMenu; any other row opens customizeMenu.
        android.view.View menu = home.getString(R.string.wallpapers).equals(desktopRow)
                ? home.desktopView.wallpaperMenu.getMenu() : home.desktopView.customizeMenu.getMenu();
        assertNotNull(menu.getBackground());
        // Running the main looper 100 ms ahead lets posted work finish before row positions are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The matched text sits inside its row, so the tap aims at the parent's centre.
        android.view.View row = (android.view.View) HomeTest.findText(menu, menuRow).getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        android.view.View window = home.getWindow().getDecorView();
        // The centre must lie inside the window, or the dispatched touch would miss the row.
        assertTrue(x < window.getWidth() && y < window.getHeight());
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // A down and an up at the same point make a tap, dispatched through the activity as a
            // real touch would be.
            home.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, y, 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void wallpaperMenuOpensTheWallpapers() {
        Intent intent = pick(home().getString(R.string.wallpapers), home().getString(R.string.wallpapers));
        assertEquals("com.mh.xiaomilauncher.background.WallpapersCategoryActivity", intent.getComponent().getClassName());
    }

    @Test
    public void customizeMenuOpensTheLockScreenTab() {
        Intent intent = pick(home().getString(R.string.themes), home().getString(R.string.lock_screen));
        assertEquals("com.mh.xiaomilauncher.activity.ThemesActivity", intent.getComponent().getClassName());
        // Lock screen is tab 1; the default of 0 makes a missing extra fail.
        assertEquals(1, intent.getIntExtra("tab_pos", 0));
    }

    /**
     * The application context supplies strings before any MainActivity exists.
     */
    private static android.content.Context home() {
        return RuntimeEnvironment.getApplication();
    }
}
