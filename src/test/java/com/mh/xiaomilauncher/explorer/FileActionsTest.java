/*
 * Tests the explorer's file actions and navigation as a user reaches them from the home. It covers
 * properties, desktop shortcuts for folders, the PIN in front of "This PC", back navigation,
 * breadcrumbs, the drives view, and paste after a folder-access grant. It reuses a
 * FileExplorerTest instance for the files, the activity and the helpers, and installs one app
 * first so the desktop has cells. Navigation happens through window-level taps or clicks, and the
 * main looper is idled after each step.
 */
package com.mh.xiaomilauncher.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.List;

import desktop.Entity.ViewItem;
import unnamed.FileUtils3;
import unnamed.PreferenceHelper;

/** Properties, folder shortcuts, the drives view and the PIN in front of "This PC". */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    /**
     * A plain instance used as a helper. Its setUp has to be called by hand, which setUp below
     * does, for it to build the files and the activity.
     */
    private final FileExplorerTest ui = new FileExplorerTest();

    @Before
    public void setUp() throws Exception {
        // An installed app gives the desktop its first page of cells.
        HomeTest.install(ApplicationProvider.getApplicationContext(), "com.example.alpha", "Alpha");
        ui.setUp();
    }

    /**
     * The label's parent is the desktop cell that carries the click listener.
     */
    private View desktopCell(String label) {
        return (View) HomeTest.findText(ui.activity.desktopView, label).getParent();
    }

    /** A finger's tap on the view's centre, sent through its window (a view covered there misses it). */
    public static void tap(View view) {
        // The tap point is the view's window location plus half its width and height. Dispatching
        // through the root view means whatever lies on top at that point receives the events.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the desktop icon that opens the explorer, once the home's loads are done. */
    static void tapDesktopIcon(FileExplorerTest ui, String label) throws InterruptedException {
        // A first run's loads may rebuild the desktop after its label shows: a tap on the old cell misses.
        for (int i = 0; i < 3 && ui.fragment() == null; i++) {
            // Retries up to three times. Each try first waits for the label and for the home
            // executor to have no running task and an empty queue, so the tap does not land on a
            // cell about to be replaced.
            HomeTest.waitFor(() -> HomeTest.findText(ui.activity.desktopView, label) != null
                    && ui.activity.executor.getActiveCount() == 0 && ui.activity.executor.getQueue().isEmpty());
            tap((View) HomeTest.findText(ui.activity.desktopView, label).getParent());
            HomeTest.waitFor(() -> ui.fragment() != null);
        }
    }

    /**
     * Types the PIN into the latest dialog's et_userName field and presses its positive button.
     */
    private void enterPin(String pin) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void propertiesShowPathAndFolderSize() throws Exception {
        ui.open(ui.dir);
        ui.longPress("Sub");
        FileOperationsTest.sheetRow(ui, R.string.properties);
        HomeTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(new File(ui.dir, "Sub").getAbsolutePath()));
        assertTrue(message, message.contains(Formatter.formatFileSize(ui.activity, 5)));
    }

    @Test
    public void folderShortcutGoesOnTheDesktopAndOpensTheFolder() throws Exception {
        ui.open(ui.dir);
        ui.longPress("Sub");
        FileOperationsTest.sheetRow(ui, R.string.create_shortcut);
        // Picks "Desktop" in the places list as the shortcut's destination. The shortcut then
        // shows as a "Sub" cell on the desktop.
        HomeTest.findText(ui.fragment().placesList, ui.activity.getString(R.string.desktop)).performClick();
        HomeTest.waitFor(() -> HomeTest.findText(ui.activity.desktopView, "Sub") != null);
        assertEquals(View.VISIBLE, ui.activity.viewPager.getVisibility());
        // Clicking the new cell opens the explorer inside Sub, which lists only inner.txt.
        desktopCell("Sub").performClick();
        HomeTest.waitFor(() -> ui.fragment() != null && ui.fragment().adapter != null
                && ui.shownNames().equals(List.of("inner.txt")));
        assertEquals(List.of("inner.txt"), ui.shownNames());
        assertEquals(View.VISIBLE, ui.activity.findViewById(R.id.fl_file_explorer).getVisibility());
    }

    @Test
    public void thisPcAsksForTheFileManagerPin() throws Exception {
        Context context = ui.activity;
        // Turns on the file-manager lock with PIN "1234". The "This PC" shortcut is added by hand
        // because the home does not place it here.
        PreferenceHelper.setLockFileManager(context, true);
        Prefs.setAppPin(context, "1234");
        ui.activity.addShortcut(new ViewItem(context.getString(R.string.this_pc), "SystemIcon", "file_manager_icon",
                "computer.this.pc", 0), null);
        String label = context.getString(R.string.this_pc);
        HomeTest.waitFor(() -> HomeTest.findText(ui.activity.desktopView, label) != null);

        desktopCell(label).performClick();
        // A wrong PIN leaves no fragment and keeps the explorer frame hidden.
        enterPin("9999");
        assertNull(ui.fragment());
        assertEquals(View.GONE, ui.activity.findViewById(R.id.fl_file_explorer).getVisibility());

        desktopCell(label).performClick();
        enterPin("1234");
        // The right PIN opens the explorer's home view, which counts as ready once its tiles
        // exist.
        HomeTest.waitFor(() -> ui.fragment() != null && ui.fragment().homeTiles != null && ui.fragment().homeTiles.getChildCount() > 0);
        assertNotNull(ui.fragment());
        assertEquals(View.VISIBLE, ui.activity.findViewById(R.id.fl_file_explorer).getVisibility());
        assertEquals(View.VISIBLE, ui.fragment().homeView.getVisibility());
    }

    /** From the home: This PC, Local Disk (C:), "Work", then "Sub" when asked, by taps. */
    private void tapIntoWork(boolean sub) throws Exception {
        tapDesktopIcon(ui, ui.activity.getString(R.string.this_pc));
        // Taps go only to the C: drive view after the home tiles exist.
        HomeTest.waitFor(() -> ui.fragment().homeTiles != null && ui.fragment().homeTiles.getChildCount() > 0);
        tap(ui.fragment().rootView.findViewById(R.id.tv_c_drive));
        HomeTest.waitFor(() -> HomeTest.findText(ui.fragment().recyclerView, "Work") != null);
        tap(HomeTest.findText(ui.fragment().recyclerView, "Work"));
        // Work holds Sub, a.txt and b.txt, so three entries means its listing is complete.
        HomeTest.waitFor(() -> ui.shownNames().size() == 3);
        if (!sub) return;
        tap(HomeTest.findText(ui.fragment().recyclerView, "Sub"));
        HomeTest.waitFor(() -> ui.shownNames().equals(List.of("inner.txt")));
    }

    private void backKey() {
        View decor = ui.activity.getWindow().getDecorView();
        // A full back press is a down and an up on the decor view.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the main looper 500 ms ahead, so delayed work from the key press finishes first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void backArrowAndBackKeyGoUpAFolderAtATimeThenHome() throws Exception {
        tapIntoWork(true);
        // The on-screen back arrow moves from Sub up to Work, and the back key then moves from
        // Work to its parent.
        tap(ui.activity.findViewById(R.id.back_btn));
        assertEquals(ui.dir, ui.fragment().currentDir);
        backKey();
        assertEquals(ui.dir.getParentFile(), ui.fragment().currentDir);
        // Up to 20 presses climb to the top and close the explorer. The home pager must then show
        // again.
        for (int i = 0; i < 20 && ui.fragment() != null; i++) backKey();
        assertNull(ui.fragment());
        assertEquals(View.VISIBLE, ui.activity.viewPager.getVisibility());
    }

    @Test
    public void aCrumbTapNamesTheFolderItOpens() throws Exception {
        tapIntoWork(true);
        // Tapping the "Work" crumb while inside Sub reopens Work and sets the address field and
        // both titles from it.
        tap(HomeTest.findText(ui.fragment().breadcrumbs, "Work"));
        HomeTest.waitFor(() -> ui.shownNames().size() == 3);
        assertEquals(ui.dir.getAbsolutePath(), ui.fragment().addressField.getText().toString());
        assertEquals("Work", ui.fragment().barTitleText.getText().toString());
        assertEquals("Work", ui.fragment().titleBarName.getText().toString());
    }

    @Test
    public void tapsFromThisPcThroughTheDiskAndFoldersToTheMenuAndDrawer() throws Exception {
        tapIntoWork(false);
        assertEquals(ui.dir, ui.fragment().currentDir);
        // Creates "Fresh" through the new-folder button and the name dialog, opens it, then checks
        // the more-menu popup and the places drawer.
        tap(ui.fragment().newFolderButton);
        AlertDialog dialog = ui.textDialog("Fresh");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        HomeTest.waitFor(() -> HomeTest.findText(ui.fragment().recyclerView, "Fresh") != null);
        tap(HomeTest.findText(ui.fragment().recyclerView, "Fresh"));
        HomeTest.waitFor(() -> new File(ui.dir, "Fresh").equals(ui.fragment().currentDir));
        assertEquals(new File(ui.dir, "Fresh"), ui.fragment().currentDir);
        FileUtils3.dismissPopup();
        tap(ui.fragment().moreButton);
        assertTrue(((PopupWindow) FileUtils3.popupRef.get()).isShowing());
        FileUtils3.dismissPopup();
        tap(ui.activity.findViewById(R.id.iv_places));
        // The drawer slides on while the window draws (robolectric draws only when asked).
        for (int i = 0; i < 50 && !ui.fragment().drawer.isDrawerOpen(ui.fragment().placesPanel); i++) {
            // Each round draws the decor view into a 1×1 bitmap and runs the main looper 100 ms
            // ahead. Fifty rounds give the drawer up to 5 s of simulated time.
            ui.activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(ui.fragment().drawer.isDrawerOpen(ui.fragment().placesPanel));
    }

    @Test
    public void drivesShowUsedAndFreeSpace() throws Exception {
        // The data directory reports 1000 blocks in total, 400 free and 250 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
        long block = new android.os.StatFs(Environment.getDataDirectory().getPath()).getBlockSizeLong();
        ui.activity.fragmentTransaction("Home", "");
        ui.activity.hideDesktop();
        HomeTest.waitFor(() -> ui.fragment() != null && ui.fragment().storageContainer != null
                && ui.fragment().storageContainer.getChildCount() > 0);
        View card = ui.fragment().storageContainer.getChildAt(0);
        assertEquals(ui.activity.getString(R.string.hfm_internal),
                ((TextView) card.findViewById(R.id.tv_storage_name)).getText().toString());
        String detail = ((TextView) card.findViewById(R.id.tv_storage_detail)).getText().toString();
        // The used amount is total minus available, 1000 − 250 = 750 blocks. The detail line
        // starts with the used size and ends with the total of 1000 blocks, and the free line
        // shows the 250 available blocks.
        assertTrue(detail, detail.startsWith(Formatter.formatFileSize(ui.activity, 750 * block))
                && detail.endsWith(Formatter.formatFileSize(ui.activity, 1000 * block)));
        assertEquals(ui.activity.getString(R.string.hfm_free, Formatter.formatFileSize(ui.activity, 250 * block)),
                ((TextView) card.findViewById(R.id.tv_storage_free)).getText().toString());
        // The bar's progress of 750 matches the 750 used blocks out of 1000.
        assertEquals(750, ((ProgressBar) card.findViewById(R.id.pb_storage)).getProgress());

        // Clicking the card opens the storage root, where the "Work" folder made in setup is
        // listed.
        card.performClick();
        HomeTest.waitFor(() -> ui.shownNames().contains("Work"));
        assertTrue(ui.shownNames().contains("Work"));
    }

    @Test
    public void pasteGoesOnOnceFolderAccessIsGranted() throws Exception {
        ui.open(ui.dir);
        ui.longPress("a.txt");
        ui.click(R.id.action_copy);
        ui.click(R.id.tv_paste_here);
        // Answers the folder picker with a tree URI for primary:Work. The app must then persist
        // the permission and ask to confirm pasting a.txt.
        Intent picker = shadowOf(ui.activity).getNextStartedActivityForResult().intent;
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Work");
        shadowOf(ui.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tree, ui.activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        String message = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        assertEquals(ui.activity.getString(R.string.confirm_paste_text, "a.txt"), message);
    }
}
