/*
 * Drives the file explorer through the shared FileExplorerTest fixture to copy, cut, paste, delete
 * to and from the recycle bin, compress and decompress, then checks both the files on disk and the
 * names the list shows. setUp builds the fixture, links "/sdcard" to the emulated storage root and
 * forces SDK_INT to 29; tearDown restores the saved level and removes the link. The tests expect
 * ui.dir ("Work") to hold a.txt ("a"), b.txt ("bbbbbbbb") and Sub/inner.txt ("inner"). The
 * explorer works in the background, so each step settles the main looper until a toast, a file or
 * the shown list proves the job finished.
 */
package com.mh.xiaomilauncher.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.FileUtils3;

/**
 * Clipboard and recycle-bin jobs of the explorer, on files in emulated storage. Robolectric can't
 * serve the document-tree grants that Android 11+ asks for, so these run the code's own File API
 * path for the emulated storage (Android 10 and lower, no removable card), and "/sdcard", the
 * path the code names for that storage, links to it as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    /**
     * The fixture's own setUp is called from this setUp, so its activity, fragment and folder
     * belong to these tests.
     */
    private final FileExplorerTest ui = new FileExplorerTest();
    private final Path sdcard = Paths.get("/sdcard");
    /**
     * The runner's real SDK level, kept so tearDown and the home-icon test can put it back.
     */
    private int sdk;

    @Before
    public void setUp() throws Exception {
        ui.setUp();
        // A link left by a run that never reached tearDown is removed first, since
        // createSymbolicLink throws when the path already exists.
        if (Files.isSymbolicLink(sdcard)) Files.delete(sdcard);
        Files.createSymbolicLink(sdcard, Environment.getExternalStorageDirectory().toPath());
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    }

    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        if (Files.isSymbolicLink(sdcard)) Files.delete(sdcard);
    }

    /** Runs the main looper, clock included (the bin chain reloads after 500 ms), until done. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real time
        // for worker threads: up to 10 s of looper time and about 4 s of sleep. It returns even if
        // done never turns true, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final round posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(String name) throws InterruptedException {
        // Taps the row by its index among the shown names, then waits until the fragment's current
        // folder has that name.
        ui.fragment().adapter.itemListener.onItemClick(ui.shownNames().indexOf(name));
        HomeTest.waitFor(() -> ui.fragment().currentDir.getName().equals(name));
    }

    /** Opens the storage root and taps "Work" (on Android 10 the explorer lists the root first). */
    private void openWork() throws InterruptedException {
        ui.open(Environment.getExternalStorageDirectory());
        enter("Work");
        // Three rows: a.txt, b.txt and Sub.
        ui.waitForList(3);
    }

    /** A row of the selection sheet (the action bar's "more"). */
    static void sheetRow(FileExplorerTest ui, int labelId) {
        ui.click(R.id.action_more);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View view = HomeTest.findText(sheet.getWindow().getDecorView(), ui.activity.getString(labelId));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openPlace(int labelId) {
        View row = HomeTest.findText(ui.fragment().placesList, ui.activity.getString(labelId));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForToast(int textId) throws InterruptedException {
        String text = ui.activity.getString(textId);
        // Waits for the toast, then asserts, because settle gives up quietly.
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPastesOverAFileOfTheSameName() throws Exception {
        File sub = new File(ui.dir, "Sub");
        // Sub already holds an a.txt with other text, so the paste hits a name clash.
        FileExplorerTest.write(new File(sub, "a.txt"), "old");
        openWork();
        ui.longPress("a.txt");
        ui.click(R.id.action_copy);
        enter("Sub");
        ui.click(R.id.tv_paste_here);
        // Accepts the paste dialog, which here replaces Sub/a.txt.
        confirm();
        waitForToast(R.string.copy_complete);
        assertEquals("a", read(new File(sub, "a.txt")));
        assertEquals("a", read(new File(ui.dir, "a.txt")));
        // Sub now lists inner.txt and the pasted a.txt.
        settle(() -> ui.shownNames().size() == 2);
        assertTrue(ui.shownNames().contains("a.txt"));
    }

    @Test
    public void cutAndPasteMovesIntoFolder() throws Exception {
        openWork();
        ui.longPress("b.txt");
        // The long press started the selection, so this tap adds a.txt beside b.txt.
        ui.fragment().adapter.itemListener.onItemClick(ui.shownNames().indexOf("a.txt"));
        ui.click(R.id.action_cut);
        enter("Sub");
        ui.click(R.id.tv_paste_here);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With two items on the clipboard, the dialog asks about pasting all of them.
        assertEquals(ui.activity.getString(R.string.confirm_paste_all),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();
        waitForToast(R.string.move_complete);
        assertFalse(new File(ui.dir, "a.txt").exists() || new File(ui.dir, "b.txt").exists());
        assertEquals("a", read(new File(ui.dir, "Sub/a.txt")));
        assertEquals("bbbbbbbb", read(new File(ui.dir, "Sub/b.txt")));
        // Sub lists the two moved files and inner.txt; sorting drops any order assumption.
        settle(() -> ui.shownNames().size() == 3);
        assertEquals(List.of("a.txt", "b.txt", "inner.txt"), ui.shownNames().stream().sorted().toList());
    }

    @Test
    public void deleteMovesToBinAndCutFromBinRestores() throws Exception {
        openWork();
        ui.longPress("a.txt");
        ui.fragment().adapter.itemListener.onItemClick(ui.shownNames().indexOf("Sub"));
        // Outside the bin, delete moves at once with no dialog, keeping folder structure under
        // "/sdcard/.Recycle Bin".
        ui.click(R.id.action_delete);
        waitForToast(R.string.fm_files_moved_to_bin);
        File bin = new File("/sdcard/.Recycle Bin");
        assertFalse(new File(ui.dir, "a.txt").exists() || new File(ui.dir, "Sub").exists());
        assertEquals("a", read(new File(bin, "a.txt")));
        assertEquals("inner", read(new File(bin, "Sub/inner.txt")));
        assertEquals(List.of("b.txt"), ui.shownNames());

        openPlace(R.string.recycle_bin);
        settle(() -> ui.shownNames().size() == 2);
        assertEquals(List.of("Sub", "a.txt"), ui.shownNames().stream().sorted().toList());
        ui.longPress("a.txt");
        ui.click(R.id.action_cut);
        // "Go to" with the folder path typed brings the explorer back to Work, which now lists
        // only b.txt.
        ui.menuRow(R.string.hfm_go_to);
        ui.textDialog(ui.dir.getAbsolutePath()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ui.waitForList(1);
        ui.click(R.id.tv_paste_here);
        confirm();
        waitForToast(R.string.move_complete);
        assertEquals("a", read(new File(ui.dir, "a.txt")));
        // A move out of the bin leaves no copy behind.
        assertFalse(new File(bin, "a.txt").exists());
        settle(() -> ui.shownNames().contains("a.txt"));
        assertTrue(ui.shownNames().contains("a.txt"));
    }

    @Test
    public void deletingEverythingInTheBinEmptiesIt() throws Exception {
        File bin = new File("/sdcard/.Recycle Bin");
        // mkdirs returns true only if the bin did not exist, so leftovers from another run fail
        // here.
        assertTrue(bin.mkdirs());
        FileExplorerTest.write(new File(bin, "old.txt"), "old");
        assertTrue(new File(bin, "Folder").mkdir());
        FileExplorerTest.write(new File(bin, "Folder/x.txt"), "x");
        openWork();
        openPlace(R.string.recycle_bin);
        settle(() -> ui.shownNames().size() == 2);
        ui.longPress("old.txt");
        ui.click(R.id.iv_select_all);
        // Inside the bin, delete asks first and removes the files for good.
        ui.click(R.id.action_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        confirm();
        waitForToast(R.string.fm_files_deleted);
        // The bin folder itself stays, but empty, and the list shows the empty-state view.
        assertTrue(bin.isDirectory());
        assertEquals(0, bin.list().length);
        settle(() -> ui.shownNames().isEmpty());
        assertTrue(ui.shownNames().isEmpty());
        assertEquals(View.VISIBLE, ui.fragment().emptyStateView.getVisibility());
    }

    @Test
    public void aHiddenFolderInABinFolderKeepsItsNameInTheAddress() throws Exception {
        File hidden = new File("/sdcard/.Recycle Bin/Folder/.cache");
        assertTrue(hidden.mkdirs());
        FileExplorerTest.write(new File(hidden, "x.txt"), "x");
        // With showHidden on, ".cache" is listed and can be entered.
        PreferenceManager.getDefaultSharedPreferences(ui.activity).edit().putBoolean("showHidden", true).commit();
        openWork();
        openPlace(R.string.recycle_bin);
        settle(() -> ui.shownNames().equals(List.of("Folder")));
        enter("Folder");
        enter(".cache");
        // The address shows the bin's label in place of its path and keeps the dotted folder name.
        assertEquals(ui.activity.getString(R.string.recycle_bin) + "/Folder/.cache", ui.fragment().addressField.getText().toString());
    }

    @Test
    public void theHomesRecycleBinIconShowsTheBinOverTheHome() throws Exception {
        // This test runs at the runner's real level, and FileUtils3 gives the bin folder for that
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        File bin = FileUtils3.getRecycleBinDir();
        assertTrue(bin.mkdirs());
        FileExplorerTest.write(new File(bin, "old.txt"), "old");
        String label = ui.activity.getString(R.string.recycle_bin);
        FileActionsTest.tapDesktopIcon(ui, label);
        // The tap opens the explorer, so the fragment and adapter may not exist yet while waiting.
        settle(() -> ui.fragment() != null && ui.fragment().adapter != null && ui.shownNames().equals(List.of("old.txt")));
        View row = HomeTest.findText(ui.fragment().recyclerView, "old.txt");
        assertTrue(row != null && row.isShown());
    }

    @Test
    public void compressesSelectionAndDecompressesTheZip() throws Exception {
        openWork();
        ui.longPress("a.txt");
        ui.fragment().adapter.itemListener.onItemClick(ui.shownNames().indexOf("b.txt"));
        sheetRow(ui, R.string.compress);
        settle(() -> ui.shownNames().stream().anyMatch(name -> name.endsWith(".zip")));
        String zip = ui.shownNames().stream().filter(name -> name.endsWith(".zip")).findFirst().get();
        // The archive is named "Zipped-" plus 14 digits and holds the two selected files at its
        // top level.
        assertTrue(zip.matches("Zipped-\\d{14}\\.zip"));
        try (java.util.zip.ZipFile file = new java.util.zip.ZipFile(new File(ui.dir, zip))) {
            assertEquals(List.of("a.txt", "b.txt"), file.stream().map(entry -> entry.getName()).sorted().toList());
        }

        ui.longPress(zip);
        sheetRow(ui, R.string.decompress);
        // The folder is the zip name without ".zip" (four characters): "Zipped-N.zip" gives
        // "Zipped-N".
        String folder = zip.substring(0, zip.length() - 4);
        // Waits both for the last file on disk and for the folder in the list, since the list
        // refreshes after extraction.
        settle(() -> new File(ui.dir, folder + "/b.txt").exists() && ui.shownNames().contains(folder));
        assertEquals("a", read(new File(ui.dir, folder + "/a.txt")));
        assertEquals("bbbbbbbb", read(new File(ui.dir, folder + "/b.txt")));
        assertTrue(ui.shownNames().contains(folder));
    }
}
