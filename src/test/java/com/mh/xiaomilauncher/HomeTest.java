/*
 * Robolectric tests of the home screen, plus static helpers other tests in the package share: fake
 * app install, polling waits, search by text, and ways to open the settings hub or the desktop
 * menu. The @Before step installs three apps through the shadow PackageManager and LauncherApps,
 * marks a later launch, starts MainActivity and waits for the last icon. Tests drive the home with
 * clicks, long clicks and raw MotionEvents, find views by their text, and take a found label's
 * parent as its cell. Because the home loads and saves on its executor, tests poll with the main
 * looper idled, and write rows through the executor with get() so they are stored before the home
 * reloads.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.DB.TaskBarAppPackageTable;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.DesktopIconsDialog;
import com.mh.xiaomilauncher.dialogs.TakePinToShowHiddenApps;
import com.mh.xiaomilauncher.util.Prefs;

import unnamed.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

import desktop.CustomViews.DesktopView;

/**
 * The home from MainActivity's start, with three apps installed. (The shadow LauncherApps answers
 * the package name as an activity's label, so the icons are found by it.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Registers pkg with both the package manager, for lookups by name, and the LauncherApps
     * shadow, for the home's activity list; the launchable component is pkg + ".Main", and label
     * may be null.
     */
    public static void install(Context context, String pkg, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.applicationInfo = app;
        info.nonLocalizedLabel = label;
        // LauncherActivityInfo is built through its hidden constructor by reflection, around an
        // internal record of the activity for the current user.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class,
                        new LauncherActivityInfoInternal(info, null, Process.myUserHandle())));
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = app;
        packageInfo.activities = new ActivityInfo[]{info};
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }

    /** Idles the main looper until done holds or about 10 s pass (a slow machine's worker threads); asserts nothing (see await). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of idle plus a 25 ms sleep, about 10 s, so worker threads can finish; a
        // timeout just returns, and callers that need the condition assert it themselves.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs anything queued after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for up to about 10 s, and asserts that it does. */
    /** A blue picture applied as the launcher's own wallpaper (the intro's and settings' backdrops blur it). */
    public static java.io.File applyBlueWallpaper() throws java.io.IOException {
        // Writes an 80×120 solid blue PNG to the files dir and points "local_wallpaper_path" at
        // it; apply() updates the in-memory preferences at once, so readers in the same process
        // see both keys right away.
        Context context = ApplicationProvider.getApplicationContext();
        java.io.File file = new java.io.File(context.getFilesDir(), "wallpaper.png");
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(80, 120, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsHelper.getPreferences(context).edit().putString("local_wallpaper_path", file.getAbsolutePath())
                .putBoolean("launcherShowsWallpaper", true).apply();
        return file;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s, then fails the test if done
        // still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static View findText(View view, String text) {
        // Depth-first, returning the first TextView whose text matches exactly; contentEquals
        // compares characters, so a styled CharSequence still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Measures and lays out a view that no window lays out (a popup's content), so its lists bind their rows. */
    public static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // AT_MOST bounds of 1080×1920 let the content take its own size up to a phone-sized
        // screen; layout then places it at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Installs pkg (no label) and starts the home until pkg's icon shows on it. */
    public static ActivityController<MainActivity> startHomeWith(String pkg) throws InterruptedException {
        install(ApplicationProvider.getApplicationContext(), pkg, null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The app is found by its package name, the label the shadow reports.
        waitFor(() -> findText(home.get().viewPager, pkg) != null);
        return home;
    }

    /** Opens the launcher settings hub from the home's settings icon, the home paused behind it. */
    public static LauncherSettingsActivity openSettingsHub(ActivityController<MainActivity> home) {
        // The settings icon is expected to start an activity; that intent is reused to build the
        // hub itself.
        home.get().openSystemIcon("launcher_widget_setting");
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Paused before the hub is built, as the home would be when another activity comes up over
        // it.
        home.pause();
        return Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();
    }

    /** Long-presses the home's background, which puts the home in edit mode, and taps the row of its menu. */
    public static void pickDesktopMenuRow(MainActivity home, String row) {
        // A long press on the background, not on an icon, is what opens edit mode.
        home.desktopView.performLongClick();
        ((View) findText(unnamed.EditModeOverlay.getInstance(home).widgetMenu, row).getParent()).performClick();
    }

    /** Starts the home, long-presses its background and picks the desktop menu's row: the intent it starts. */
    public static Intent openFromDesktopMenu(String row) throws InterruptedException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pickDesktopMenuRow(home.get(), row);
        // This home is not returned, so its executor is stopped here rather than in @After.
        home.get().executor.shutdownNow();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    /**
     * Long-presses the tile and picks the menu's "add to home"; then starts the home and taps the
     * pinned icon (label): the intent it starts.
     */
    public static Intent pinAndTapOnHome(View tile, String label) throws InterruptedException {
        // The long press shows the tile's popup; the first item must be the add-to-home row.
        tile.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(tile.getContext().getString(R.string.games_add_home), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The pin is written off the main thread; the home is told to reload its apps last.
        for (int i = 0; i < 200 && !PrefsHelper.getPreferences(tile.getContext()).getBoolean("isReloadApps", false); i++) {
            // Gives up after 200 tries, about 5 s, without failing; if the pin never lands, the
            // label search below finds nothing and the test fails there.
            Thread.sleep(25);
        }
        // A new home is built after the pin is stored so it reads the pinned item at start.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> findText(home.viewPager, label) != null);
        ((View) findText(home.viewPager, label).getParent()).performClick();
        // This home is not the test's field, so its executor is stopped here.
        home.executor.shutdownNow();
        return shadowOf(home).getNextStartedActivity();
    }

    @Before
    public void startHome() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // Three apps fill the first page; the shadow labels each with its package name.
        install(context, "com.example.alpha", "Alpha");
        install(context, "com.example.beta", "Beta");
        install(context, "com.example.gamma", "Gamma");
        // A later launch: the first page holds what each test puts there (FirstRunTest covers the first run).
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Gamma is installed last, so its icon showing means the first load has reached all three.
        waitFor(() -> findText(activity.viewPager, "com.example.gamma") != null);
    }

    @After
    public void stopWork() {
        // Stops the home's executor so no save or load outlives the test.
        activity.executor.shutdownNow();
    }

    private View cell(String label) {
        // The label's parent is the cell that takes clicks and long clicks.
        return (View) findText(activity.viewPager, label).getParent();
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen coordinates of the centre: a 60×80 view at (100, 200) gives (130, 240).
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private void touch(int action, float x, float y) {
        // Down time 0 and meta state 0; the event goes to the activity's dispatchTouchEvent so the
        // drag handling above the pages sees it, and it is recycled after.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Long-press on the item, move to the point, lift. */
    private void drag(View item, float[] to) {
        // The long click starts the drag, so no ACTION_DOWN is sent: one move to the target, then
        // a lift there.
        item.performLongClick();
        touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
    }

    /** Waits for the page's folder (unnamed.FolderView) to open over the window with its icons in. */
    private unnamed.FolderView openFolder() throws InterruptedException {
        // Polls until the folder exists and its items are ready, then checks it is attached
        // directly to the window's decor view.
        await(() -> ((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).folderView != null && ((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).folderView.itemsReady);
        unnamed.FolderView folder = ((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).folderView;
        assertTrue(folder.getParent() == activity.getWindow().getDecorView());
        return folder;
    }

    /** Taps the row of the item's menu (the bubble HomeLongClickListener shows; a row holds its label). */
    private void pickMenuRow(String title) {
        ((View) findText(((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).widgetMenuController.widgetView, title).getParent().getParent()).performClick();
    }

    /**
     * Shows DesktopIconsDialog and waits for the worker thread that showDialog starts (a plain,
     * unnamed Thread) to end, then runs what it posted, so the toggles are set.
     */
    private AlertDialog showIconsDialog() throws InterruptedException {
        // Snapshots the live threads before showing, then joins each new one with a default
        // "Thread-N" name for up to 10 s, so the state read has finished before the dialog is
        // used.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        new DesktopIconsDialog(activity).showDialog();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().matches("Thread-\\d+")) thread.join(10000);
        }
        return latestDialog();
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog shown from a queued post is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types into the dialog's et_userName field and presses its positive button, then idles so the
     * result's posts run.
     */
    private static void enter(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsInstalledAppsAndDock() {
        assertNotNull(findText(activity.viewPager, "com.example.alpha"));
        assertNotNull(findText(activity.viewPager, "com.example.beta"));
        assertNotNull(findText(activity.viewPager, "com.example.gamma"));
        // The dock must be on screen along with the three icons.
        assertTrue(activity.homeDock.isShown());
    }

    @Test
    public void tapOnIconLaunchesApp() {
        ((View) findText(activity.viewPager, "com.example.beta").getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The click starts the component install gave the app, pkg + ".Main".
        assertEquals("com.example.beta.Main", started.getComponent().getClassName());
    }

    @Test
    public void startMenuOpensAndSearchFilters() throws InterruptedException {
        // The dock's apps button may not exist until the dock is built, so it is waited for.
        waitFor(() -> activity.homeDock.appsButton != null);
        ((View) activity.homeDock.appsButton.getParent()).performClick();
        assertEquals(View.VISIBLE, activity.binding.rlStartMenu.getVisibility());
        // Its background hides the home's icons and labels under it.
        assertEquals(255, activity.binding.rlStartMenu.getBackground().getAlpha());
        assertEquals(3, activity.startMenuApps.size());
        activity.binding.etSearch.setText("gam");
        // "gam" matches only Gamma among the three apps.
        assertEquals(1, activity.startMenuApps.size());
        assertEquals("com.example.gamma", activity.startMenuApps.get(0).pkg);
    }

    @Test
    public void longPressOnBackgroundOpensEditMode() {
        activity.desktopView.performLongClick();
        assertTrue(unnamed.EditModeOverlay.isEditing(activity));
        assertNotNull(findText(unnamed.EditModeOverlay.getInstance(activity).widgetMenu, activity.getString(R.string.customize)));
        findText(unnamed.EditModeOverlay.getInstance(activity).topBar, activity.getString(R.string.done)).performClick();
        // Advances one second so the overlay's delayed close finishes; afterwards no overlay
        // instance is left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(unnamed.EditModeOverlay.isEditing(activity));
        assertNull(unnamed.EditModeOverlay.getInstance(activity));
    }

    /** Where edit mode can't open (a finishing home), the long press shows the desktop menu's popup; a row runs. */
    @Test
    public void longPressOnBackgroundShowsDesktopMenuWhereEditModeCannotOpen() {
        // A finishing home cannot open edit mode, so the long press takes the menu path.
        activity.finish();
        activity.desktopView.performLongClick();
        assertFalse(unnamed.EditModeOverlay.isEditing(activity));
        unnamed.WidgetMenuController menus = ((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).widgetMenuController;
        ((View) findText(menus.widgetView, activity.getString(R.string.wallpapers)).getParent()).performClick();
        // Picking a row closes the menu, and the wallpapers row opens the wallpaper menu.
        assertNull(menus.widgetView);
        assertNotNull(activity.desktopView.wallpaperMenu);
    }

    /** A system icon gets the system menu (the recycle bin's has its emptying); Remove takes it off the page. */
    @Test
    public void systemIconMenuRemovesIt() throws InterruptedException {
        String bin = activity.getString(R.string.recycle_bin);
        // A system icon item, added as a desktop shortcut with no extra data.
        activity.addShortcut(new desktop.Entity.ViewItem(bin, "SystemIcon", "recycle_bin", "computer.recycle.bin", 0), null);
        waitFor(() -> findText(activity.viewPager, bin) != null);
        cell(bin).performLongClick();
        // The recycle bin's menu carries its empty row besides the usual ones.
        assertNotNull(findText(((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).widgetMenuController.widgetView, activity.getString(R.string.empty_recycle_bin)));
        pickMenuRow(activity.getString(R.string.remove));
        waitFor(() -> findText(activity.viewPager, bin) == null);
        assertNull(findText(activity.viewPager, bin));
    }

    /** With the home layout locked, a long-pressed icon is not picked up. */
    @Test
    public void lockedHomeLayoutKeepsIconsInPlace() {
        // apply() updates the preference in memory at once, so the long click right after reads
        // the lock.
        PrefsHelper.getPreferences(activity).edit().putBoolean("lockHomeLayout", true).apply();
        cell("com.example.alpha").performLongClick();
        assertFalse(activity.isDragging());
        PrefsHelper.getPreferences(activity).edit().putBoolean("lockHomeLayout", false).apply();
        cell("com.example.beta").performLongClick();
        // Unlocked again, a long press picks the icon up.
        assertTrue(activity.isDragging());
    }

    @Test
    public void editModePageMenuAddsAndRemovesAPage() throws InterruptedException {
        activity.desktopView.performLongClick();
        unnamed.EditModeOverlay overlay = unnamed.EditModeOverlay.getInstance(activity);
        // Adding a page gives two pages and selects the new one, index 1.
        pickPageMenuRow(overlay, R.string.add_page);
        waitFor(() -> activity.viewPager.getAdapter().getCount() == 2);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());

        pickPageMenuRow(overlay, R.string.remove_page);
        waitFor(() -> activity.viewPager.getAdapter().getCount() == 1);
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        // The last page stays.
        pickPageMenuRow(overlay, R.string.remove_page);
        assertEquals(activity.getString(R.string.min_desktop_pages), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** pendM: with the home layout locked, the page menu adds no page (the locked hint shows). */
    @Test
    public void lockedHomeLayoutKeepsThePages() {
        PrefsHelper.getPreferences(activity).edit().putBoolean("lockHomeLayout", true).apply();
        activity.desktopView.performLongClick();
        pickPageMenuRow(unnamed.EditModeOverlay.getInstance(activity), R.string.add_page);
        // The lock is reported with a toast before any page is added.
        assertEquals(activity.getString(R.string.home_layout_locked), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idles first so a page add, if one were queued, would show in the count.
        assertEquals(1, activity.viewPager.getAdapter().getCount());
    }

    /** Taps the menu icon at the start of the edit mode's page indicator, then the row of the page menu. */
    private void pickPageMenuRow(unnamed.EditModeOverlay overlay, int row) {
        // Only an ACTION_UP at (1, 1), near the start of the indicator, is fed straight to the
        // button's onTouchEvent; the button reacts on the lift.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0);
        overlay.widgetsButton.onTouchEvent(up);
        up.recycle();
        // The page menu's rows are found by their text in the overlay's popup layer.
        findText(overlay.popupLayer, activity.getString(row)).performClick();
    }

    /** onCreate runs StartupTask 4, the startup wiring: it marks the first app load done (and registers the package receiver the package tests use). */
    @Test
    public void startupWiringMarksTheFirstLoadDone() {
        // The first-load flag is already off when setup returns.
        assertFalse(unnamed.PreferenceHelper.isAppLoadingFirstTime(activity));
    }

    @Test
    public void removedPackageLeavesTheHome() throws InterruptedException {
        // The data URI names the package; the home drops its icon and keeps the others.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        waitFor(() -> findText(activity.viewPager, "com.example.alpha") == null);
        assertEquals(null, findText(activity.viewPager, "com.example.alpha"));
        assertNotNull(findText(activity.viewPager, "com.example.beta"));
    }

    @Test
    public void itemMenuRemovesIconAndOpensAppInfo() throws InterruptedException {
        cell("com.example.alpha").performLongClick();
        // Menu rows are found by their English text here, so these strings must match the default
        // locale.
        pickMenuRow("Remove");
        waitFor(() -> findText(activity.viewPager, "com.example.alpha") == null);
        assertEquals(null, findText(activity.viewPager, "com.example.alpha"));

        cell("com.example.beta").performLongClick();
        pickMenuRow("App info");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.beta", started.getDataString());
    }

    @Test
    public void iconDragsToCellToNewPageIntoDockAndOut() throws InterruptedException {
        DesktopView page = activity.desktopView;
        // Alpha starts in cell 0; cell 10 is empty at the start, so the drop is a plain move.
        drag(cell("com.example.alpha"), centre(page.getChildAt(10)));
        // The item's menu closes once the icon moves.
        assertNull(((com.mh.xiaomilauncher.home.HomeScreenView) page).widgetMenuController.widgetView);
        waitFor(() -> "com.example.alpha".equals(page.mViews.get(10).pkg) && "AppEmpty".equals(page.mViews.get(0).type));
        assertEquals("AppIcon", page.mViews.get(10).type);
        assertEquals("AppEmpty", page.mViews.get(0).type);

        // Past the right edge of the last page a new page opens; the drop lands there.
        cell("com.example.beta").performLongClick();
        // Two moves: first to mid-page, then 2 px short of the right edge of the last page, which
        // opens a new page.
        touch(MotionEvent.ACTION_MOVE, page.getWidth() / 2f, 300);
        touch(MotionEvent.ACTION_MOVE, page.getWidth() - 2, 300);
        // The new page is a different DesktopView instance, and the wait is for its 20 cells.
        waitFor(() -> activity.desktopView != page && activity.desktopView.mViews.size() == 20);
        float[] to = centre(activity.desktopView.getChildAt(5));
        touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
        waitFor(() -> "com.example.beta".equals(activity.desktopView.mViews.get(5).pkg));
        // The drop lands on the new page, page number 1.
        assertEquals(1, activity.desktopView.pageNo);
        assertEquals("com.example.beta", activity.desktopView.mViews.get(5).pkg);

        activity.viewPager.setCurrentItem(0);
        // Gamma is dropped on the dock's layer and leaves cell 2 of page 0 empty.
        drag(cell("com.example.gamma"), centre(activity.binding.bottomLayer));
        waitFor(() -> findText(activity.binding.bottomLayer, "com.example.gamma") != null);
        assertEquals("com.example.gamma", activity.taskBar_list.get(0).getPkg());
        assertEquals("AppEmpty", activity.desktopView.mViews.get(2).type);

        // Dragged from the dock back to cell 7, the dock list empties.
        drag((View) findText(activity.binding.bottomLayer, "com.example.gamma").getParent(),
                centre(activity.desktopView.getChildAt(7)));
        waitFor(() -> activity.taskBar_list.isEmpty() && "com.example.gamma".equals(activity.desktopView.mViews.get(7).pkg));
        assertTrue(activity.taskBar_list.isEmpty());
        assertEquals("com.example.gamma", activity.desktopView.mViews.get(7).pkg);
    }

    @Test
    public void droppingIconOnIconMakesFolderThatOpensAndRenames() throws Exception {
        DesktopView page = activity.desktopView;
        // Beta dropped on Alpha makes a folder in Alpha's cell, and Alpha's label leaves the page.
        drag(cell("com.example.beta"), centre(cell("com.example.alpha")));
        waitFor(() -> findText(page, "New folder") != null);
        assertEquals(null, findText(page, "com.example.alpha"));

        cell("New folder").performClick();
        unnamed.FolderView folder = openFolder();
        assertEquals(2, folder.items.size());
        assertNotNull(findText(folder, "com.example.alpha"));
        assertNotNull(findText(folder, "com.example.beta"));

        // A tap on the backdrop closes it; the folder's menu renames it.
        folder.performClick();
        waitFor(() -> folder.getParent() == null);
        assertNull(((com.mh.xiaomilauncher.home.HomeScreenView) activity.desktopView).folderView);
        cell("New folder").performLongClick();
        pickMenuRow(activity.getString(R.string.rename));
        enter(latestDialog(), "Work");
        waitFor(() -> findText(page, "Work") != null);
        // The folder keeps Alpha's cell, index 0.
        assertEquals("Work", page.mViews.get(0).label);

        // Remove (DispatchTask2 11, then 10) leaves an empty cell and takes the folder's apps along.
        cell("Work").performLongClick();
        pickMenuRow(activity.getString(R.string.remove));
        waitFor(() -> findText(page, "Work") == null);
        assertEquals("AppEmpty", page.mViews.get(0).type);
        // The stored rows are read on the executor; no row is left with "Work" as its folder on
        // page 0.
        assertTrue(activity.executor.submit(() -> FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Work", 0)).get().isEmpty());
    }

    /** An app's menu: App info (TaskRunnable2 2) opens the system's details of that app. */
    @Test
    public void appMenuAppInfoOpensItsDetails() {
        cell("com.example.alpha").performLongClick();
        pickMenuRow(activity.getString(R.string.app_info));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:com.example.alpha", started.getDataString());
    }

    /** A tap on an app in an open folder starts it, and the folder goes. */
    @Test
    public void appTappedInFolderLaunches() throws InterruptedException {
        drag(cell("com.example.beta"), centre(cell("com.example.alpha")));
        waitFor(() -> findText(activity.desktopView, "New folder") != null);
        cell("New folder").performClick();
        unnamed.FolderView folder = openFolder();
        findText(folder, "com.example.beta").performClick();
        // The start is checked before the close because the folder goes after the launch.
        assertEquals("com.example.beta.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> folder.getParent() == null);
        assertNull(folder.getParent());
    }

    /** An app long-pressed in an open folder and dragged onto an empty cell of the page leaves the folder for that cell. */
    @Test
    public void appDraggedOutOfFolderLandsOnEmptyCell() throws InterruptedException {
        DesktopView page = activity.desktopView;
        drag(cell("com.example.beta"), centre(cell("com.example.alpha")));
        waitFor(() -> findText(page, "New folder") != null);
        cell("New folder").performClick();
        unnamed.FolderView folder = openFolder();
        View alpha = findText(folder, "com.example.alpha");
        int empty = 0;
        while (!"AppEmpty".equals(page.mViews.get(empty).type)) empty++;
        float[] from = centre(alpha), to = centre(page.getChildAt(empty));

        // The long click picks the item up; the events after it go to the folder view, not the
        // activity.
        assertTrue(alpha.performLongClick());
        folderTouch(folder, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // A move out to (1, 1) comes between the down and the move to the target.
        folderTouch(folder, MotionEvent.ACTION_MOVE, 1, 1);
        folderTouch(folder, MotionEvent.ACTION_MOVE, to[0], to[1]);
        folderTouch(folder, MotionEvent.ACTION_UP, to[0], to[1]);
        // Copied into a final local so the lambda can use it.
        int cell = empty;
        waitFor(() -> "com.example.alpha".equals(page.mViews.get(cell).pkg));
        assertEquals("com.example.alpha", page.mViews.get(cell).pkg);
        assertNull(folder.getParent());
        cell("New folder").performClick();
        // Reopened, the folder holds only Beta.
        assertEquals(1, openFolder().items.size());
    }

    private static void folderTouch(View folder, int action, float x, float y) {
        // Like touch, but dispatched to the folder, which sits over the page and takes its own
        // drags.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        folder.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dockIconsLaunchAndReorder() throws Exception {
        // Both dock rows are written on the executor and get() waits for the insert before the
        // reload.
        activity.executor.submit(() -> {
            for (String pkg : new String[]{"com.example.alpha", "com.example.beta"}) {
                TaskBarAppPackageTable row = new TaskBarAppPackageTable();
                row.setName(pkg);
                row.setPkg(pkg);
                row.setInfoName(pkg + ".Main");
                row.setCurrentUser(true);
                FileExplorerApp.getDatabase().taskBarAppDAO().insert(row);
            }
        }).get();
        activity.loadApps(false);
        // The reload is done when the dock layer holds both icons.
        waitFor(() -> activity.binding.bottomLayer.getChildCount() == 2);

        activity.binding.bottomLayer.getChildAt(1).performClick();
        // Dock order follows insert order, so child 1 is Beta.
        assertEquals("com.example.beta.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View first = activity.binding.bottomLayer.getChildAt(0);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // Dropping Beta 2 px inside the first icon's left edge puts it first.
        drag(activity.binding.bottomLayer.getChildAt(1), new float[]{at[0] + 2, at[1] + first.getHeight() / 2f});
        waitFor(() -> "com.example.beta".equals(activity.taskBar_list.get(0).getPkg()));
        assertEquals("com.example.beta", activity.taskBar_list.get(0).getPkg());
        assertEquals("com.example.alpha", activity.taskBar_list.get(1).getPkg());
    }

    /** Stores Gamma as a hidden app and reloads the apps: the start menu keeps the other two. */
    private void hideGamma() throws Exception {
        // Written on the executor; get() waits, so the reload sees Gamma hidden.
        activity.executor.submit(() -> {
            HiddenAppPackageTable row = new HiddenAppPackageTable();
            row.setName("Gamma");
            row.setPkg("com.example.gamma");
            row.setCurrentUser(true);
            FileExplorerApp.getDatabase().hiddenAppPackageDAO().insert(row);
        }).get();
        activity.loadApps(false);
        waitFor(() -> activity.startMenuApps.size() == 2);
    }

    /** The hidden-apps icon on the desktop opens, after the app PIN, the folder of the hidden apps (LauncherTask 8). */
    @Test
    public void hiddenAppsIconOpensTheirFolderAfterThePin() throws Exception {
        hideGamma();
        Prefs.setAppPin(ApplicationProvider.getApplicationContext(), "4321");
        // The hidden-apps toggle is turned on and the dialog confirmed, which adds the "Hidden
        // apps" icon.
        AlertDialog dialog = showIconsDialog();
        dialog.findViewById(R.id.cb_hidden_apps).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> findText(activity.desktopView, "Hidden apps") != null);

        cell("Hidden apps").performClick();
        // The app PIN set above opens the folder with the hidden app in it.
        enter(latestDialog(), "4321");
        assertNotNull(findText(openFolder(), "com.example.gamma"));
    }

    @Test
    public void hiddenAndLockedAppsStayBehindTheirPin() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        hideGamma();
        assertEquals(2, activity.startMenuApps.size());

        // Showing hidden apps takes their PIN; a wrong one leaves them hidden.
        unnamed.PrefsHelper.getPreferences(context).edit().putString("hideAppPin", "111").apply();
        ToggleButton toggle = new ToggleButton(activity);
        new TakePinToShowHiddenApps(activity, unnamed.PrefsHelper.getPreferences(context), toggle, true, "", true).showDialog();
        // With the wrong PIN the hidden list stays; pause and resume make the home reload.
        enter(latestDialog(), "999");
        controller.pause().resume();
        // waitFor gives the reload up to about 10 s and does not fail; the assert after it shows
        // the count stayed 2.
        waitFor(() -> activity.startMenuApps.size() == 3);
        assertEquals(2, activity.startMenuApps.size());
        new TakePinToShowHiddenApps(activity, unnamed.PrefsHelper.getPreferences(context), toggle, true, "", true).showDialog();
        enter(latestDialog(), "111");
        controller.pause().resume();
        waitFor(() -> activity.startMenuApps.size() == 3);
        assertEquals(3, activity.startMenuApps.size());

        // Locking from the icon's menu takes the app PIN; then a tap asks for it before opening.
        Prefs.setAppPin(context, "4321");
        cell("com.example.beta").performLongClick();
        pickMenuRow("Lock app");
        enter(latestDialog(), "4321");
        // Beta sits in cell 1; the lock shows in that cell's item.
        waitFor(() -> activity.desktopView.mViews.get(1).isLocked);
        cell("com.example.beta").performClick();
        // A wrong PIN starts nothing.
        enter(latestDialog(), "0000");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        cell("com.example.beta").performClick();
        enter(latestDialog(), "4321");
        assertEquals("com.example.beta.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** home2: Remove on a locked app (LauncherActionRunnable 2) asks for the app PIN and unlocks it; the icon goes on the next Remove. */
    @Test
    public void lockedAppIsUnlockedBeforeItsIconGoes() throws InterruptedException {
        Prefs.setAppPin(activity, "4321");
        cell("com.example.beta").performLongClick();
        pickMenuRow("Lock app");
        enter(latestDialog(), "4321");
        // Locking goes through the same PIN dialog, so the wait is on the cell's lock flag.
        waitFor(() -> activity.desktopView.mViews.get(1).isLocked);
        cell("com.example.beta").performLongClick();
        pickMenuRow("Remove");
        // On a locked app, Remove asks for the PIN and only unlocks; the icon stays.
        enter(latestDialog(), "4321");
        waitFor(() -> !activity.desktopView.mViews.get(1).isLocked);
        assertNotNull(findText(activity.viewPager, "com.example.beta"));
        cell("com.example.beta").performLongClick();
        pickMenuRow("Remove");
        // The second Remove, on the unlocked app, takes the icon off.
        waitFor(() -> findText(activity.viewPager, "com.example.beta") == null);
        assertEquals(null, findText(activity.viewPager, "com.example.beta"));
    }

    @Test
    public void desktopIconsDialogTurnsSystemIconsOnAndOff() throws InterruptedException {
        // The dialog reads the icons' state on a worker thread and applies it on the main thread.
        AlertDialog dialog = showIconsDialog();
        dialog.findViewById(R.id.cb_recycle_bin).performClick();
        dialog.findViewById(R.id.cb_settings).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(activity.desktopView, "Recycle bin") != null && findText(activity.desktopView, "Launcher settings") != null);
        assertNotNull(findText(activity.desktopView, "Recycle bin"));

        ((View) findText(activity.desktopView, "Launcher settings").getParent()).performClick();
        // The settings icon starts the launcher settings hub.
        assertEquals("com.mh.xiaomilauncher.activity.LauncherSettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        new DesktopIconsDialog(activity).showDialog();
        dialog = latestDialog();
        // The toggles are set from a worker thread's read, so this waits until the recycle bin
        // toggle reads on before turning it off.
        waitFor(() -> ((ToggleButton) latestDialog().findViewById(R.id.cb_recycle_bin)).isChecked());
        dialog.findViewById(R.id.cb_recycle_bin).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(activity.desktopView, "Recycle bin") == null);
        assertEquals(null, findText(activity.desktopView, "Recycle bin"));
        // Only the recycle bin goes; the settings icon stays.
        assertNotNull(findText(activity.desktopView, "Launcher settings"));
    }

    @Test
    public void addedPackageShowsUpOnTheHome() throws InterruptedException {
        // The new package is installed before the broadcast so the home can find it when it
        // reloads.
        install(ApplicationProvider.getApplicationContext(), "com.example.delta", "Delta");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.delta")));
        waitFor(() -> findText(activity.viewPager, "com.example.delta") != null);
        assertNotNull(findText(activity.viewPager, "com.example.delta"));
    }

    /** homerepo: a new folder takes its apps' category as its name (HomeRepository), numbered when the page has one so named. */
    @Test
    public void folderOfTwoAppsIsNamedAfterTheirCategory() throws Exception {
        // Alpha is marked a game, and the test expects the folder to be named "Games".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.example.alpha").applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
        activity.executor.submit(() -> {
            // A stored item with "Games" as its folder on the current page makes that name already
            // used there.
            desktop.DB.ViewItemTable child = new desktop.DB.ViewItemTable();
            child.type = "AppIcon";
            child.label = "com.example.gamma";
            child.parentFolder = "Games";
            child.pageNo = activity.desktopView.pageNo;
            FileExplorerApp.getDatabase().viewItemDao().insert(child);
        }).get();
        drag(cell("com.example.beta"), centre(cell("com.example.alpha")));
        waitFor(() -> findText(activity.desktopView, "Games 2") != null);
        // The name in use is followed by a number, giving "Games 2".
        assertNotNull(findText(activity.desktopView, "Games 2"));
    }

    /** homerepo: removing a page moves every later page down one, the folders' contents with them (WidgetSyncRunnable). */
    @Test
    public void removedPageTakesLaterPagesFolderContentsDown() throws Exception {
        activity.desktopView.performLongClick();
        unnamed.EditModeOverlay overlay = unnamed.EditModeOverlay.getInstance(activity);
        pickPageMenuRow(overlay, R.string.add_page);
        waitFor(() -> activity.viewPager.getAdapter().getCount() == 2);
        desktop.DB.ViewItemTable child = new desktop.DB.ViewItemTable();
        child.type = "AppIcon";
        child.parentFolder = "Work";
        // The folder item is stored on page 1, the page just added.
        child.pageNo = 1;
        long id = activity.executor.submit(() -> FileExplorerApp.getDatabase().viewItemDao().insert(child)).get();
        activity.viewPager.setCurrentItem(0);
        // Page 0 is removed while it is the current page, so page 1 moves down to 0.
        pickPageMenuRow(overlay, R.string.remove_page);
        waitFor(() -> activity.viewPager.getAdapter().getCount() == 1);
        // The stored item's page number is now 0, though the item is not on the page's grid
        // itself.
        assertEquals(0, activity.executor.submit(() -> FileExplorerApp.getDatabase().viewItemDao().getItemById(id).get(0).pageNo).get().intValue());
    }
}
