/*
 * Tests the "This PC" file explorer inside MainActivity, working on a small "Work" folder in
 * emulated external storage. setUp writes the files, registers a primary emulated volume, accepts
 * the EULA preference and builds the activity. The package-private helpers open folders, read the
 * listed names, press controls, rows and dialogs, and idle the main looper. FileActionsTest reuses
 * these helpers through an instance of this class.
 */
package com.mh.xiaomilauncher.explorer;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.FileListEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FileListFragment;
import unnamed.FileUtils3;

/** The file explorer ("This PC") hosted in MainActivity, on files made in emulated storage. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
    MainActivity activity;
    File dir;

    /**
     * Writes the text's bytes in the default charset. These ASCII texts give one byte per
     * character, which the size checks rely on.
     */
    static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    FileListFragment fragment() {
        return activity.fileListFragment;
    }

    /**
     * Reads the adapter's entries in display order, so the sort and index lookups follow what the
     * list shows.
     */
    List<String> shownNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Object entry : fragment().adapter.entries) {
            names.add(((FileListEntry) entry).getName());
        }
        return names;
    }

    /**
     * Opens the folder under its own name and waits for at least one entry, so it never returns
     * for an empty folder.
     */
    void open(File folder) throws InterruptedException {
        activity.fragmentTransaction(folder.getName(), folder.getAbsolutePath());
        activity.hideDesktop();
        waitFor(() -> fragment() != null && fragment().adapter != null && fragment().adapter.entries.size() > 0);
    }

    void waitForList(int size) throws InterruptedException {
        waitFor(() -> shownNames().size() == size);
    }

    void click(int id) {
        fragment().rootView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the position up by name. A name that is not listed gives -1.
     */
    void longPress(String name) {
        fragment().adapter.itemListener.onItemLongClick(shownNames().indexOf(name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The more button shows a popup that the app keeps in FileUtils3.popupRef, and the row is
     * clicked inside that popup.
     */
    void menuRow(int labelId) {
        click(R.id.iv_more);
        PopupWindow popup = (PopupWindow) FileUtils3.popupRef.get();
        clickRow(popup, labelId);
    }

    void clickRow(PopupWindow popup, int labelId) {
        View view = findText(popup.getContentView(), activity.getString(labelId));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only fills the dialog's text field. The caller presses a button.
     */
    AlertDialog textDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(text);
        return dialog;
    }

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Marks the EULA accepted with a blocking commit, before the activity is built and reads
        // the flag.
        context.getSharedPreferences("eula_marker_file_v2.5", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted_v2.5", true).commit();
        // FileProvider keeps the first test's storage path; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The device's primary (emulated) storage volume.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build());
        // Sub/inner.txt holds 5 bytes, b.txt 8 and a.txt 1. Those sizes drive the properties and
        // sort-by-size checks.
        dir = new File(Environment.getExternalStorageDirectory(), "Work");
        assertTrue(new File(dir, "Sub").mkdirs());
        write(new File(dir, "Sub/inner.txt"), "inner");
        write(new File(dir, "b.txt"), "bbbbbbbb");
        write(new File(dir, "a.txt"), "a");
        // Built after the files exist, so the first listing sees them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensFolderListing() throws Exception {
        open(dir);
        List<String> names = shownNames();
        assertEquals(3, names.size());
        assertTrue(names.contains("a.txt") && names.contains("b.txt") && names.contains("Sub"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_file_explorer).getVisibility());
    }

    @Test
    public void bannerComesOnceTheAdsHaveStarted() throws Exception {
        // The ads start in the background at launch (AppStartupTask 4); the list's banner waits for them.
        open(dir);
        waitFor(() -> fragment().adView != null);
        assertTrue(FileExplorerApp.adsInitialized);
        assertEquals(fragment().adView, ((ViewGroup) fragment().rootView.findViewById(R.id.adContainer)).getChildAt(0));
    }

    @Test
    public void browsesIntoFolderAndBackUp() throws Exception {
        open(dir);
        // Opening Sub swaps the list for its one entry, and the back button returns to Work's
        // three.
        fragment().adapter.itemListener.onItemClick(shownNames().indexOf("Sub"));
        File sub = new File(dir, "Sub");
        waitForList(1);
        assertEquals(sub, fragment().currentDir);
        assertEquals(List.of("inner.txt"), shownNames());
        click(R.id.back_btn);
        waitForList(3);
        assertEquals(dir, fragment().currentDir);
        assertEquals(3, shownNames().size());
    }

    @Test
    public void goesToTypedPath() throws Exception {
        open(dir);
        menuRow(R.string.hfm_go_to);
        File sub = new File(dir, "Sub");
        // Typing Sub's absolute path into the "go to" dialog opens that folder.
        textDialog(sub.getAbsolutePath()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForList(1);
        assertEquals(List.of("inner.txt"), shownNames());
    }

    @Test
    public void searchFindsNamesInTheTree() throws Exception {
        open(dir);
        fragment().searchField.setText("inner");
        // 3 is EditorInfo.IME_ACTION_SEARCH. The search must find inner.txt inside Sub.
        fragment().searchField.onEditorAction(3);
        waitFor(() -> shownNames().equals(List.of("inner.txt")));
        assertEquals(List.of("inner.txt"), shownNames());
    }

    @Test
    public void togglesGridAndSortsBySize() throws Exception {
        open(dir);
        click(R.id.iv_view_toggle);
        assertFalse(fragment().useListView);
        // Grid mode swaps in a GridLayoutManager with at least three columns.
        assertTrue(((GridLayoutManager) fragment().recyclerView.getLayoutManager()).getSpanCount() >= 3);
        menuRow(R.string.hfm_sort_by);
        clickRow((PopupWindow) FileUtils3.popupRef.get(), R.string.hfm_sort_size);
        List<String> names = shownNames();
        // By size, a.txt (1 byte) must come before b.txt (8 bytes).
        assertTrue(names.indexOf("a.txt") < names.indexOf("b.txt"));
    }

    @Test
    public void selectsAll() throws Exception {
        open(dir);
        longPress("a.txt");
        // A long press enters selection mode, and "select all" then marks every entry.
        assertTrue(fragment().adapter.selectionMode);
        click(R.id.iv_select_all);
        for (Object entry : fragment().adapter.entries) {
            assertTrue(((FileListEntry) entry).isSelected());
        }
    }

    @Test
    public void createsNewFolder() throws Exception {
        open(dir);
        click(R.id.fab_new_folder);
        textDialog("Fresh").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shownNames().contains("Fresh"));
        // The folder must exist on disk as well as in the list.
        assertTrue(new File(dir, "Fresh").isDirectory());
        assertTrue(shownNames().contains("Fresh"));
    }

    @Test
    public void pasteAsksForFolderAccessOnAndroid11() throws Exception {
        open(dir);
        longPress("a.txt");
        click(R.id.action_copy);
        // Copying shows a toast naming the file. Pasting then starts a document-tree picker
        // instead of writing the file.
        assertEquals(activity.getString(R.string.copied_toast, "a.txt"), ShadowToast.getTextOfLatestToast());
        click(R.id.tv_paste_here);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
    }

    @Test
    public void renameToEmptyNameFails() throws Exception {
        open(dir);
        longPress("a.txt");
        click(R.id.action_rename);
        // An empty name gives the rename-failed toast, and a.txt stays in place.
        textDialog("").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.fm_rename_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.txt").exists());
    }

    @Test
    public void opensImagesInTheViewer() throws Exception {
        // The file holds no real image. The viewer is chosen from the ".png" name and receives the
        // path in "image_path".
        write(new File(dir, "photo.png"), "png");
        open(dir);
        fragment().adapter.itemListener.onItemClick(shownNames().indexOf("photo.png"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new File(dir, "photo.png").getAbsolutePath(), started.getStringExtra("image_path"));
    }

    @Test
    public void homeShowsTilesAndDrives() throws Exception {
        activity.fragmentTransaction("Home", "");
        activity.hideDesktop();
        waitFor(() -> fragment() != null && fragment().homeTiles != null && fragment().homeTiles.getChildCount() > 0);
        // The home shows one tile for each entry in CATEGORY_NAMES, at least one drive card, and a
        // recycle bin place.
        assertEquals(FileListFragment.CATEGORY_NAMES.length, fragment().homeTiles.getChildCount());
        assertTrue(fragment().storageContainer.getChildCount() >= 1);
        assertNotNull(findText(fragment().homePlaces, activity.getString(R.string.recycle_bin)));
    }

    @Test
    public void sharesSelectedFile() throws Exception {
        open(dir);
        longPress("a.txt");
        click(R.id.action_share);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The share may be wrapped in a chooser. If so, the SEND intent is its EXTRA_INTENT, and
        // otherwise the started intent is checked itself.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, (send != null ? send : started).getAction());
    }

    @Test
    public void opensOtherFilesWithAnotherApp() throws Exception {
        open(dir);
        fragment().adapter.itemListener.onItemClick(shownNames().indexOf("a.txt"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Intent view = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        view = view != null ? view : started;
        // Other files open through an ACTION_VIEW intent that carries a content URI rather than a
        // file path.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }
}
