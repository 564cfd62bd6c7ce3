/*
 * Runs a file manager screen with two faces: a home view (category tiles, a recycle bin row,
 * storage cards) and a list view that shows one folder through a RecyclerView adapter. Navigation
 * from the places drawer, drive labels, breadcrumb chips, the back button and the go-to dialog all
 * ends in loadDirectory. loadDirectory takes a new load id under loadLock and hands the listing to
 * a background task. Selection lives in the entries' selected flags inside the adapter;
 * collectSelection and getSelectedEntries read it back. Copy and cut store the first selected file
 * through FileUtils3.setCurrentFile and keep the rest in clipboardEntries, and paste restores that
 * state. On API levels above 29, an operation on a folder without document access first opens a
 * document-tree request and records pendingOperation, which resumePendingOperation later
 * continues.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ContextThemeWrapper;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.FileListEntry;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * File manager fragment: home screen with places and storage cards, folder list,
 * selection actions, clipboard and recycle bin handling.
 */
public class FileListFragment extends Fragment implements View.OnClickListener, UiCallbackTask.Owner {
    /**
     * Category keys, index-aligned with CATEGORY_LABEL_IDS and CATEGORY_ICON_IDS. onCreateView
     * builds one home tile per index and openPlace scans all six to pick a title. Each key is also
     * accepted by categoryDir.
     */
    public static final String[] CATEGORY_NAMES = {"Images", "Videos", "Audio", "Documents", "Downloads", "Camera"};
    public static final int[] CATEGORY_LABEL_IDS = {R.string.images, R.string.videos,
            R.string.hfm_audio, R.string.documents,
            R.string.downloads, R.string.camera};
    public static final int[] CATEGORY_ICON_IDS = {R.drawable.hfm_cat_images,
            R.drawable.hfm_cat_videos, R.drawable.hfm_cat_audio,
            R.drawable.hfm_cat_documents, R.drawable.hfm_cat_downloads,
            R.drawable.hfm_cat_camera};
    /**
     * Ten label strings that openPlace compares a displayed label against, in both the current and
     * the default locale, to turn it back into a place key.
     */
    public static final int[] HOME_TILE_LABEL_IDS = {R.string.home, R.string.desktop,
            R.string.downloads, R.string.documents,
            R.string.music, R.string.videos,
            R.string.recycle_bin, R.string.images,
            R.string.pictures, R.string.camera};
    /**
     * Drawer place keys, index-aligned with PLACE_LABEL_IDS and PLACE_ICON_IDS. onCreateView's
     * nine-row loop depends on these three arrays keeping the same length and order.
     */
    public static final String[] PLACE_NAMES = {"Home", "Desktop", "Downloads", "Documents", "Pictures", "Music", "Videos",
            "Camera", "Trash"};
    public static final int[] PLACE_LABEL_IDS = {R.string.home, R.string.desktop,
            R.string.downloads, R.string.documents,
            R.string.pictures, R.string.music,
            R.string.videos, R.string.camera,
            R.string.recycle_bin};
    public static final int[] PLACE_ICON_IDS = {R.drawable.ic_hfm_home,
            R.drawable.ic_hfm_desktop, R.drawable.ic_hfm_downloads,
            R.drawable.ic_hfm_documents, R.drawable.ic_hfm_pictures,
            R.drawable.ic_hfm_music, R.drawable.ic_hfm_videos,
            R.drawable.ic_hfm_camera, R.drawable.ic_hfm_trash};
    /**
     * Set by loadDirectory from its focus argument and consumed once by scrollToTarget, which
     * clears it before searching the loaded entries.
     */
    public File scrollTarget;
    public HorizontalScrollView breadcrumbScroll;
    public Activity activity;
    public LinearLayout storageContainer;
    public EditText addressField;
    public GridLayout homeTiles;
    public FileListEntry selectedEntry;
    public LinearLayout homePlaces;
    public File selectedFile;
    public TextView titleText;
    public View homeView;
    public TextView barTitleText;
    public ImageView searchButton;
    public TextView titleBarName;
    public ImageView moreButton;
    public TextView driveDView;
    public ImageView viewToggleButton;
    public TextView driveEView;
    public View selectHeader;
    public ImageView titleBarImage;
    public TextView selectCountText;
    public LinearLayout searchContainer;
    public View newFolderButton;
    public EditText searchField;
    public View pasteBar;
    public TextView pasteInfoText;
    public File trashDir;
    public View actionBar;
    /**
     * "cut", "delete", "paste" or an empty string. It is set before a document-tree request opens,
     * so resumePendingOperation knows what to continue once access exists.
     */
    public String pendingOperation;
    public View loadingView;
    public SettingsStore storage;
    public View contentFrame;
    public View rootView;
    public SharedPreferences prefs;
    public AdView adView;
    public LoadingDialog progressDialog;
    /**
     * hasClipboard, clipboardIsMove and clipboardFile describe the armed clipboard. The file is
     * the first copied or cut entry; the remaining entries sit in clipboardEntries.
     */
    public boolean hasClipboard;
    public TextView emptyTitleText;
    public boolean clipboardIsMove;
    public View emptyStateView;
    public File clipboardFile;
    public TextView emptyDetailText;
    public TextView emptyActionText;
    public View hiddenFilesBar;
    public TextView hiddenFilesText;
    public TextView hiddenFilesAction;
    public RelativeLayout listContainer;
    public RecyclerView recyclerView;
    /**
     * Callback registered with FileExplorerApp while ads are not yet initialized. It is removed
     * again before a new one is added and in onDestroyView.
     */
    public DeferredAction2 adInitCallback;
    /**
     * Root entries of a tree listing; loadMore refuses to page while this is null.
     */
    public DocumentFile[] rootEntries;
    /**
     * Snapshot of the selected rows, built by collectSelection. Copy, cut, delete and trash remove
     * index 0 after taking it as the current file, so afterwards the list holds only the remaining
     * entries.
     */
    public ArrayList selectedEntries;
    public File currentDir;
    public DrawerLayout drawer;
    public ArrayList entries;
    public View placesPanel;
    public FileListAdapter adapter;
    public LinearLayout placesList;
    public CharSequence[] gotoLocations;
    public LinearLayout breadcrumbs;
    /**
     * Boxed flag that is separate from adapter.selectionMode. Copy, cut, pasteFromClipboard and
     * select-all set it TRUE, and performAction(2) only pastes while it is TRUE. The constructor
     * sets it to FALSE, so unboxing never sees null unless something assigns null later.
     */
    public Boolean selectionMode;
    public boolean navigating;
    /**
     * pendingLoads, loadingMore, reachedEnd, treeLoadActive and lastLoadId are read and written
     * under loadLock, because tree pages are loaded on worker threads.
     */
    public int pendingLoads;
    public boolean loadingMore;
    public boolean reachedEnd;
    public final Object loadLock;
    public boolean treeLoadActive;
    /**
     * Incremented for every accepted loadDirectory call. loadMore compares a caller's id against
     * it and ignores ids that are no longer the latest.
     */
    public long lastLoadId;
    /**
     * Filled by collectDocuments and collectFiles. Both append without clearing it first.
     */
    public final ArrayList collectedEntries;
    public final DeleteListener deleteListener;
    public final RefreshListener refreshListener;
    public final TrashListener trashListener;
    /**
     * TRUE after a cut and FALSE after a copy; pasteFromClipboard copies clipboardIsMove into it.
     */
    public Boolean moveMode;
    public File sdCardDir;
    public File usbDir;
    public File currentRoot;
    public boolean drawerOpen;
    public boolean useListView;
    /**
     * placeViews and placeKeys are parallel lists of drawer rows and their keys. updateBreadcrumbs
     * activates the row whose key equals the computed place key.
     */
    public final ArrayList placeViews;
    public final ArrayList placeKeys;
    /**
     * Holds the copied or cut entries after the first one. updateToolbar reports size + 1, because
     * the first entry is kept in clipboardFile.
     */
    public final ArrayList clipboardEntries;
    public final ActionTask pendingTask;

    /**
     * Initializes the selection and paging state. It also creates the delete, refresh and trash
     * listeners and pendingTask once, each holding a reference to this fragment.
     */
    public FileListFragment() {
        // The same FALSE value is kept in b so moveMode can start equal to selectionMode further
        // down.
        Boolean b = selectionMode = Boolean.FALSE;
        navigating = false;
        pendingLoads = 0;
        loadingMore = false;
        reachedEnd = false;
        loadLock = new Object();
        treeLoadActive = false;
        lastLoadId = 0L;
        collectedEntries = new ArrayList<>();
        deleteListener = new DeleteListener(this, (byte) 9);
        refreshListener = new RefreshListener(this, (byte) 9);
        trashListener = new TrashListener(this, (byte) 9);
        moveMode = b;
        sdCardDir = null;
        usbDir = null;
        currentRoot = null;
        drawerOpen = false;
        // A placeholder only; onCreateView overwrites it from the "hfm_list_view" preference
        // before spanCount is first called.
        useListView = true;
        placeViews = new ArrayList<>();
        placeKeys = new ArrayList<>();
        clipboardEntries = new ArrayList<>();
        pendingTask = new ActionTask(this, (byte) 28);
    }

    /**
     * Compares canonical paths, so symbolic links and ".." segments resolve before comparing. If
     * either canonical lookup throws IOException, it falls back to a plain text comparison of the
     * absolute paths.
     */
    public static boolean sameFile(File file, File other) {
        try {
            return file.getCanonicalPath().equals(other.getCanonicalPath());
        } catch (IOException e) {
            return file.getAbsolutePath().equals(other.getAbsolutePath());
        }
    }

    /**
     * Maps both category keys and place keys to folders: "Images" and "Pictures" share one folder,
     * "Audio" and "Music" share another, and "DCIM" and "Camera" both give DCIM under external
     * storage. Any other name returns null, which openPlace uses to detect that it was given a
     * display label.
     */
    public static File categoryDir(String name) {
        switch (name) {
            case "Images":
            case "Pictures":
                return FileUtils3.getPicturesDir();
            case "Videos":
                return FileUtils3.getMoviesDir();
            case "Documents":
                return FileUtils3.getDocumentsDir();
            case "Downloads":
                return FileUtils3.getDownloadsDir();
            case "DCIM":
            case "Camera":
                return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
            case "Audio":
            case "Music":
                return FileUtils3.getMusicDir();
            default:
                return null;
        }
    }

    /** Returns {total, available} bytes of the volume holding the file. */
    public static long[] storageStats(File file) {
        // StatFs throws IllegalArgumentException, a RuntimeException, when the path cannot be
        // queried. The fallback {0, 0} makes addStorageCard hide the usage bar and both texts.
        try {
            StatFs fs = new StatFs(file.getAbsolutePath());
            return new long[]{fs.getTotalBytes(), fs.getAvailableBytes()};
        } catch (RuntimeException e) {
            return new long[]{0L, 0L};
        }
    }

    /**
     * resetSelection clears the flags and the adapter's mode but does not redraw. Here allSelected
     * is also cleared and every row is rebound.
     */
    public final void exitSelection() {
        resetSelection();
        FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.allSelected = false;
            adapter.notifyDataSetChanged();
        }
    }

    /** Action bar actions: 0 cut, 1 copy, 2 paste, 3 delete, 4 rename, 5 properties. */
    public final void performAction(int action) {
        switch (action) {
            case 0: {
                // On API levels above 29, a folder without document access cannot be changed
                // directly. The cut is recorded in pendingOperation and a tree request with
                // request code 20 opens; resumePendingOperation later runs cutSelection.
                if (Build.VERSION.SDK_INT > 29 && !FileUtils3.isDocumentPath(activity, currentDir)) {
                    pendingOperation = "cut";
                    // The volume root is worked out by rootFor and cached in currentRoot the first
                    // time an operation needs it.
                    File root = this.currentRoot;
                    if (root == null) {
                        root = rootFor(currentDir.getAbsolutePath());
                        this.currentRoot = root;
                    }
                    // Internal storage and other volumes use different tree-request helpers,
                    // chosen by comparing against the settings root.
                    boolean internal = root.equals(getStorage().getRootDir());
                    Activity host = activity;
                    File volume = this.currentRoot;
                    if (internal) {
                        FileUtils3.openDocumentTree(host, volume, currentDir.getAbsolutePath(), 20);
                        return;
                    }
                    FileUtils3.openSdCardDocumentTree(host, volume, currentDir.getAbsolutePath(), 20);
                    return;
                }
                cutSelection();
                return;
            }
            case 1: {
                // collectSelection rebuilds selectedEntries from the adapter's current flags, so
                // an earlier snapshot is never reused.
                collectSelection();
                ArrayList selected = this.selectedEntries;
                // With nothing selected, the user gets a hint and the adapter leaves selection
                // mode, so the checkboxes disappear.
                if (selected == null || selected.isEmpty()) {
                    Activity host = activity;
                    if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                        Toast.makeText(activity, R.string.fm_select_to_copy, 1).show();
                    }
                    FileListAdapter adapter = this.adapter;
                    adapter.selectionMode = false;
                    adapter.notifyDataSetChanged();
                    return;
                }
                // selectionMode TRUE arms paste; performAction(2) refuses to paste while it is
                // FALSE.
                selectionMode = Boolean.TRUE;
                if (this.selectedEntries.size() != 0) {
                    moveMode = Boolean.FALSE;
                    // Mode 0 is what pasteFromClipboard passes for a copy and 1 for a cut, so the
                    // copy is stored in FileUtils3 as a non-move. firstSelectedFile can return
                    // null for a document entry whose path cannot be resolved.
                    File file = firstSelectedFile();
                    String name = ((FileListEntry) this.selectedEntries.get(0)).getName();
                    // Removing index 0 leaves only the extra entries in selectedEntries. For
                    // example, with three rows selected, the first becomes clipboardFile,
                    // clipboardEntries gets two, and the paste bar reports three.
                    this.selectedEntries.remove(0);
                    boolean multiple = this.selectedEntries.size() > 0;
                    Activity host = activity;
                    FileUtils3.setCurrentFile(file, 0);
                    // The plural toast is used when more than one row was copied. Otherwise the
                    // file's name is shown, or the entry's name if the path could not be resolved.
                    String message = multiple ? host.getString(R.string.multi_copied_toast)
                            : host.getString(R.string.copied_toast, file != null ? file.getName() : name);
                    if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                        Toast.makeText(host.getApplicationContext(), message, 0).show();
                    }
                    host.invalidateOptionsMenu();
                    // hasClipboard stays false when the first entry had no resolvable File, which
                    // keeps the paste bar and the paste menu row disabled.
                    hasClipboard = file != null;
                    clipboardIsMove = false;
                    clipboardFile = file;
                    ArrayList clip = clipboardEntries;
                    clip.clear();
                    ArrayList rest = this.selectedEntries;
                    if (rest != null) {
                        clip.addAll(rest);
                    }
                    // The selection is ended as soon as the clipboard holds the entries, so the
                    // list returns to normal browsing.
                    this.adapter.selectionMode = false;
                    clearSelection();
                    this.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                // Paste only proceeds while a copy or cut has armed selectionMode.
                // confirmPaste(true) asks to paste everything, and false names the single current
                // file.
                if (selectionMode) {
                    // On API levels above 29, paste() may first request folder access. On older
                    // systems with secondary storage, pasting into the SD card path goes through
                    // paste(); pasting elsewhere asks for confirmation straight away.
                    if (Build.VERSION.SDK_INT > 29) {
                        paste();
                    } else {
                        boolean hasSd = FileUtils3.hasSecondaryStorage(activity);
                        ArrayList selected = this.selectedEntries;
                        if (hasSd) {
                            if (selected != null) {
                                if (!FileUtils3.isInSecondaryStorage(activity, currentDir, sdCardDir)) {
                                    confirmPaste(!this.selectedEntries.isEmpty());
                                } else {
                                    paste();
                                }
                            }
                        } else if (selected != null) {
                            confirmPaste(!selected.isEmpty());
                        }
                    }
                } else {
                    Activity host = activity;
                    if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                        Toast.makeText(activity, R.string.fm_select_to_paste, 1).show();
                    }
                    FileListAdapter adapter = this.adapter;
                    adapter.selectionMode = false;
                    adapter.notifyDataSetChanged();
                }
                // Whether or not the paste ran, the armed state is dropped here. Another paste
                // needs a new copy or cut, or pasteFromClipboard.
                selectionMode = Boolean.FALSE;
                return;
            }
            case 3: {
                selectionMode = Boolean.FALSE;
                String path = currentDir.getAbsolutePath();
                int sdk = Build.VERSION.SDK_INT;
                // On API levels above 29 without document access, the delete waits for a tree
                // request; pendingOperation "delete" makes resumePendingOperation finish it.
                if (sdk > 29) {
                    if (!FileUtils3.isDocumentPath(activity, currentDir)) {
                        collectSelection();
                        pendingOperation = "delete";
                        File root = this.currentRoot;
                        if (root == null) {
                            root = rootFor(path);
                            this.currentRoot = root;
                        }
                        boolean internal = root.equals(getStorage().getRootDir());
                        Activity host = activity;
                        File volume = this.currentRoot;
                        if (internal) {
                            FileUtils3.openDocumentTree(host, volume, currentDir.getAbsolutePath(), 20);
                            return;
                        }
                        FileUtils3.openSdCardDocumentTree(host, volume, currentDir.getAbsolutePath(), 20);
                        return;
                    }
                    // Inside the recycle bin, deletion is permanent and asks for confirmation
                    // through confirmDelete. An empty selection simply leaves selection mode.
                    if (path.contains("Recycle Bin")) {
                        collectSelection();
                        ArrayList selected = this.selectedEntries;
                        if (selected != null && !selected.isEmpty()) {
                            confirmDelete();
                            return;
                        }
                        FileListAdapter adapter = this.adapter;
                        adapter.selectionMode = false;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    collectSelection();
                    // Selecting only the bin folder itself is refused with a toast. Any other
                    // selection goes to moveToTrash, which skips a bin entry when it comes first.
                    if (this.selectedEntries.size() != 1
                            || !((FileListEntry) this.selectedEntries.get(0)).getName().equals("Recycle Bin")) {
                        moveToTrash();
                        return;
                    }
                    Activity host = activity;
                    if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                        Toast.makeText(activity, R.string.fm_bin_cannot_delete, 0).show();
                        return;
                    }
                } else {
                    // On API levels up to 29, the same bin and non-bin split applies. Only entries
                    // on the SD card need extra document access.
                    if (path.contains("Recycle Bin")) {
                        collectSelection();
                        ArrayList selected = this.selectedEntries;
                        if (selected != null && !selected.isEmpty()) {
                            confirmDelete();
                            return;
                        }
                        FileListAdapter adapter = this.adapter;
                        adapter.selectionMode = false;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    collectSelection();
                    if (this.selectedEntries.size() == 1
                            && ((FileListEntry) this.selectedEntries.get(0)).getName().equals("Recycle Bin")) {
                        Activity host = activity;
                        if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                            Toast.makeText(activity, R.string.fm_bin_cannot_delete, 0).show();
                            return;
                        }
                    } else {
                        // Without secondary storage, or for folders outside the SD card path,
                        // entries move straight to the trash.
                        boolean hasSd = FileUtils3.hasSecondaryStorage(activity);
                        ArrayList selected = this.selectedEntries;
                        if (!hasSd) {
                            if (selected != null && !selected.isEmpty()) {
                                moveToTrash();
                                return;
                            }
                            FileListAdapter adapter = this.adapter;
                            adapter.selectionMode = false;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (selected != null && !selected.isEmpty()) {
                            if (!FileUtils3.isInSecondaryStorage(activity, currentDir, sdCardDir)) {
                                moveToTrash();
                                return;
                            }
                            // For the SD card, the delete waits in pendingOperation. API 29 opens
                            // the SD tree request and older systems show the SD permission dialog;
                            // if access is already held, resumePendingOperation runs at once.
                            pendingOperation = "delete";
                            if (!FileUtils3.isDocumentPath(activity, currentDir)) {
                                // This branch only runs for API levels up to 29, so "sdk > 28"
                                // selects exactly API 29 here.
                                if (sdk > 28) {
                                    FileUtils3.openSdCardDocumentTree(activity, sdCardDir, currentDir.getAbsolutePath(), 20);
                                    return;
                                }
                                showSdPermissionDialog();
                                return;
                            }
                            FileListAdapter adapter = this.adapter;
                            adapter.selectionMode = false;
                            adapter.notifyDataSetChanged();
                            resumePendingOperation();
                            return;
                        }
                    }
                }
                return;
            }
            case 4: {
                // Rename needs selectedFile, which updateSelectedEntry sets only when exactly one
                // row is selected. The dialog is prefilled with the current name, and the OK
                // listener receives the text field, the file and a callback.
                selectionMode = Boolean.FALSE;
                FileListAdapter adapter = this.adapter;
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
                File file = selectedFile;
                if (file != null) {
                    getActivity();
                    RenameCallback callback = new RenameCallback((byte) 26);
                    View view = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper))
                            .inflate(R.layout.custom_alert_dialog_layout, null);
                    EditText text = (EditText) view.findViewById(R.id.et_userName);
                    String hint = getString(R.string.enter_new_name);
                    TextInputLayout layout = null;
                    // Walks up the parents of the text field to find its TextInputLayout, so the
                    // hint appears as the floating label. Without one, the hint goes on the
                    // EditText itself.
                    for (ViewParent parent = text.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent instanceof TextInputLayout) {
                            layout = (TextInputLayout) parent;
                            break;
                        }
                    }
                    if (layout != null) {
                        layout.setHint(hint);
                    } else {
                        text.setHint(hint);
                    }
                    text.setText(file.getName());
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper));
                    String title = getString(R.string.rename_dialog_title, file.getName());
                    builder.setTitle(title);
                    builder.setView(view);
                    builder.setPositiveButton(android.R.string.ok, new DialogClickListener(text, file, this, callback, (byte) 1));
                    builder.setNegativeButton(android.R.string.cancel, new InputCancelListener(this, text, (byte) 0));
                    Dialog dialog = builder.create();
                    dialog.show();
                    // The dismiss listener is attached after show(); DialogDismissListener's tag
                    // picks what runs when the dialog closes.
                    dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 1));
                    return;
                }
                Activity host = activity;
                if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, R.string.fm_select_to_rename, 1).show();
                }
                return;
            }
            case 5: {
                // The progress dialog is shown before the worker thread starts. For an entry
                // backed only by a document, the path is resolved from its URI, and the task gets
                // null if that fails.
                progressDialog.show();
                selectionMode = Boolean.FALSE;
                FileListEntry entry = selectedEntry;
                if (entry != null) {
                    if (entry.getFile() != null) {
                        new Thread(new FileListRunnable(this, (byte) 3)).start();
                        return;
                    }
                    Uri uri = selectedEntry.getDocumentFile().getUri();
                    String path = UriUtils.getPath(activity, uri);
                    File file = path != null ? new File(path) : null;
                    new Thread(new PropertiesTask(this, file, false, (byte) 6)).start();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Clears the search, then resets the paging flags under loadLock so loadMore accepts pages for
     * the new tree. The loading spinner is shown before TreeLoadTask starts on a new thread. The
     * caller supplies loadId; this method does not advance lastLoadId.
     */
    public final void loadTree(DocumentFile root, long loadId) {
        TextView view = searchField;
        if (view != null) {
            view.setText("");
        }
        synchronized (loadLock) {
            treeLoadActive = true;
            pendingLoads = 0;
            loadingMore = false;
            reachedEnd = false;
        }
        showLoading(true);
        new Thread(new TreeLoadTask(this, root, loadId, (byte) 1)).start();
    }

    /**
     * Synchronized getter; storage is assigned in onCreateView, so this returns null before the
     * view is created.
     */
    public final synchronized SettingsStore getStorage() {
        return storage;
    }

    /** Returns the storage volume root that contains the path, or null. */
    public final File rootFor(String path) {
        // Uses contains, not startsWith, and checks internal, then SD, then USB. The first match
        // wins. For example, if the internal root is "/storage/emulated/0", then
        // "/storage/emulated/0/Music" returns that root.
        if (path.contains(getStorage().getRootDir().getAbsolutePath())) {
            return getStorage().getRootDir();
        }
        File sd = this.sdCardDir;
        if (sd != null && path.contains(sd.getAbsolutePath())) {
            return this.sdCardDir;
        }
        File usb = this.usbDir;
        if (usb != null && path.contains(usb.getAbsolutePath())) {
            return this.usbDir;
        }
        return null;
    }

    /**
     * Creates a new list on every call, in adapter order, so index 0 is the first selected row as
     * displayed.
     */
    public final void collectSelection() {
        selectedEntries = new ArrayList<>();
        for (int i = 0; i < adapter.entries.size(); i++) {
            if (((FileListEntry) adapter.entries.get(i)).isSelected()) {
                FileListEntry entry = (FileListEntry) adapter.entries.get(i);
                selectedEntries.add(entry);
            }
        }
    }

    public final void navigateUp() {
        if (rootView == null) {
            return;
        }
        // navigating is left true on the path that opens the parent, and cleared only when falling
        // back to home.
        navigating = true;
        TextView view = searchField;
        if (view != null) {
            view.setText("");
            FileUtils3.hideKeyboard(activity, searchField);
            searchField.clearFocus();
            hideSearch();
        }
        updateEmptyState(false);
        FileListAdapter adapter = this.adapter;
        // Select-all also sets selectionMode TRUE. When the whole list was selected that way, the
        // flag is cleared so it cannot arm a paste after leaving the folder.
        if (adapter.selectionMode && adapter.allSelected && selectionMode) {
            selectionMode = Boolean.FALSE;
        }
        FileListAdapter current = this.adapter;
        current.selectionMode = false;
        current.allSelected = false;
        current.notifyDataSetChanged();
        File dir = this.currentDir;
        View container;
        // Going up stops at "/" and at the recycle bin root while the list is shown; both go home
        // instead.
        if (!dir.getAbsolutePath().equals("/")
                && (this.currentDir == null || (container = this.listContainer) == null || container.getVisibility() != 0
                || !sameFile(this.currentDir, FileUtils3.getRecycleBinDir()))) {
            File dir1 = this.currentDir;
            if (dir1 != null && dir1.getParentFile() != null) {
                File root = this.currentRoot;
                // The parent opens if it is a readable directory. On the USB root this check is
                // skipped, matching loadDirectory, which also accepts USB paths it cannot list as
                // files.
                if (root != null && root.equals(usbDir)
                        || this.currentDir.getParentFile().isDirectory() && !FileUtils3.isInaccessible(this.currentDir.getParentFile())) {
                    String parentPath = this.currentDir.getParentFile().getAbsolutePath();
                    // Splitting on "/." isolates the bin part. For "/x/.Recycle Bin/a", parts are
                    // ["/x", "Recycle Bin/a"], trashPath is ".Recycle Bin/a", and the address
                    // becomes the localized bin label followed by "/a".
                    if (parentPath.contains(".Recycle Bin")) {
                        String[] parts = parentPath.split("/\\.");
                        String trashPath = "." + parts[1];
                        int length = parts.length;
                        TextView title = titleBarName;
                        File dir2 = this.currentDir;
                        // More than two parts means the path holds another segment starting with
                        // "." after the first one, so the raw folder name is used. Otherwise the
                        // bin's own name is replaced by its localized label.
                        if (length > 2) {
                            title.setText(dir2.getParentFile().getName());
                        } else {
                            title.setText(dir2.getParentFile().getName()
                                    .replace(".Recycle Bin", activity.getString(R.string.recycle_bin)));
                        }
                        addressField.setText(parentPath.substring(parentPath.indexOf("/" + trashPath) + 1).replace(".Recycle Bin", activity.getString(R.string.recycle_bin)));
                        ImageView image = titleBarImage;
                        Resources resources = activity.getResources();
                        image.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin, null));
                    } else {
                        titleBarName.setText(this.currentDir.getParentFile().getName());
                        addressField.setText(this.currentDir.getParentFile().getAbsolutePath());
                        ImageView image = titleBarImage;
                        Resources resources = activity.getResources();
                        image.setImageDrawable(resources.getDrawable(R.drawable.desktop_folder, null));
                    }
                    if (!this.currentDir.getAbsolutePath().equals("/")) {
                        TextView search = searchField;
                        if (search != null) {
                            search.setText("");
                            FileUtils3.hideKeyboard(activity, searchField);
                            searchField.clearFocus();
                            hideSearch();
                        }
                        File dir2 = this.currentDir;
                        if (dir2 != null && dir2.getParentFile() != null) {
                            // The folder being left is passed as the focus, so scrollToTarget
                            // brings it into view in the parent's list.
                            loadDirectory(this.currentDir.getParentFile(), this.currentDir);
                        }
                    }
                    refreshHeader();
                    // After the header refresh, a delayed task is posted to the main looper to run
                    // 100 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(this, (byte) 29), 100L);
                    return;
                }
            }
            showHome();
            navigating = false;
            return;
        }
        showHome();
        navigating = false;
    }

    public final void showSdPermissionDialog() {
        // Non-cancelable dialog that asks the user to select the SD card root by its name.
        // sdCardDir must not be null here, because its name is read.
        activity.getLayoutInflater();
        View view = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper))
                .inflate(R.layout.custom_info_alert_dialog_layout, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper));
        ImageView image = (ImageView) view.findViewById(R.id.iv_usernameInfo);
        builder.setCancelable(false);
        builder.setView(view);
        builder.setTitle(R.string.fm_permission_required);
        builder.setMessage(activity.getString(R.string.fm_select_sd_root, sdCardDir.getName()));
        image.setImageResource(R.drawable.sd_card_image);
        builder.setPositiveButton(android.R.string.ok, new DialogActionListener(this, (byte) 1));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 4));
    }

    /** Closes the drawer, the selection or the search box; returns true if one of them was open. */
    public final boolean handleBack() {
        // Checked in order: drawer, then selection, then search. Each back press closes only the
        // first one that is open.
        if (rootView != null) {
            if (drawer != null) {
                View panel = this.placesPanel;
                if (panel != null && drawer.isDrawerOpen(panel)) {
                    drawer.closeDrawer(this.placesPanel);
                    return true;
                }
            }
            FileListAdapter adapter = this.adapter;
            if (adapter != null && adapter.selectionMode) {
                exitSelection();
                return true;
            }
            View view = searchContainer;
            if (view != null && view.getVisibility() == 0) {
                closeSearch();
                return true;
            }
        }
        return false;
    }

    public final boolean isDownloadsDir(File file) {
        // Environment.DIRECTORY_DOWNLOADS is the standard "Download" folder name. The folder
        // counts when its parent is the current volume root or the primary external storage
        // directory.
        if (file != null && Environment.DIRECTORY_DOWNLOADS.equals(file.getName())) {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                File root = this.currentRoot;
                // && binds tighter than ||, so the current-root test applies only when currentRoot
                // is set, while the external-storage test always runs.
                if (root != null && sameFile(parentFile, root) || sameFile(parentFile, Environment.getExternalStorageDirectory())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Address text is checked first: the localized bin label, that label followed by "/", or a raw
     * ".Recycle Bin" or "Recycle Bin" prefix. Only when none matches and the list is visible is
     * the current folder's path compared with the bin directory.
     */
    public final boolean isInTrash() {
        EditText text = addressField;
        String address;
        if (text != null) {
            address = text.getText().toString();
        } else {
            address = "";
        }
        String binLabel = getString(R.string.recycle_bin);
        if (!address.equals(binLabel) && !address.startsWith(binLabel + "/") && !address.startsWith(".Recycle Bin")
                && !address.startsWith("Recycle Bin")) {
            View container = this.listContainer;
            if (container != null && container.getVisibility() == 0) {
                File dir = this.currentDir;
                if (dir != null && (dir.getAbsolutePath().contains(".Recycle Bin") || sameFile(this.currentDir, FileUtils3.getRecycleBinDir())
                        || this.currentDir.getAbsolutePath().startsWith(FileUtils3.getRecycleBinDir().getAbsolutePath() + "/"))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final void loadDirectory(File dir, File focus) {
        Activity host = getActivity();
        if (isAdded() && host != null) {
            // A load is accepted when dir and currentRoot are set, and dir is a directory or a USB
            // path other than the USB root's parent. It must also be accessible, on USB, or
            // exactly the recycle bin path, which may open even when marked inaccessible. Anything
            // else hides the spinner and goes home.
            if (dir != null && currentRoot != null && (dir.isDirectory() || currentRoot.equals(usbDir) && !dir.equals(usbDir.getParentFile()))
                    && (!FileUtils3.isInaccessible(dir) || currentRoot.equals(usbDir) || dir.getAbsolutePath().equals(FileUtils3.getRecycleBinDir().getAbsolutePath()))) {
                if (focus != null) {
                    scrollTarget = new File(focus.getAbsolutePath());
                } else {
                    scrollTarget = null;
                }
                long loadId;
                // Every accepted load gets a fresh id under the lock, so work started for an older
                // folder can be recognized as stale.
                synchronized (loadLock) {
                    loadId = lastLoadId + 1L;
                    lastLoadId = loadId;
                }
                TextView view = searchField;
                if (view != null) {
                    view.setText("");
                    FileUtils3.hideKeyboard(activity, searchField);
                    searchField.clearFocus();
                    hideSearch();
                }
                showLoading(true);
                // API levels up to 29, outside USB, list through DirectoryLoadTask, and currentDir
                // is not set here on that path. Otherwise currentDir is assigned before
                // FileListTask runs on the shared pool.
                if (Build.VERSION.SDK_INT <= 29 && !currentRoot.equals(usbDir)) {
                    new DirectoryLoadTask(this, activity, loadId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{dir});
                    return;
                }
                this.currentDir = dir;
                Activity current = activity;
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new FileListTask(this, dir, current, loadId));
                return;
            }
            showLoading(false);
            showHome();
        }
    }

    /**
     * Depth-first walk that adds only files; directories are entered recursively. Entries are
     * appended to collectedEntries, which is not cleared first.
     */
    public final void collectDocuments(DocumentFile folder) {
        if (folder != null) {
            for (DocumentFile child : folder.listFiles()) {
                if (child.isFile()) {
                    FileListEntry entry = new FileListEntry(child);
                    collectedEntries.add(entry);
                } else {
                    collectDocuments(child);
                }
            }
        }
    }

    /**
     * The File version of collectDocuments. listFiles returns null for unreadable folders, which
     * are skipped.
     */
    public final void collectFiles(File folder) {
        if (folder != null && folder.listFiles() != null) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile()) {
                        FileListEntry entry = new FileListEntry(child.getAbsolutePath());
                        collectedEntries.add(entry);
                    } else {
                        collectFiles(child);
                    }
                }
            }
        }
    }

    /** Starts loading the next part of the tree listing if the given load is still the current one. */
    public final void loadMore(long loadId) {
        synchronized (loadLock) {
            // Pages are only loaded for the latest load id, while a tree load is active, with no
            // page already in flight, before the end is reached, and once root entries exist.
            // Setting loadingMore inside the lock stops two callers from starting the same page.
            if (loadId != lastLoadId || !treeLoadActive || loadingMore || reachedEnd || rootEntries == null) {
                return;
            }
            loadingMore = true;
        }
        new Thread(new LoadMoreTask(this, loadId, (byte) 0)).start();
    }

    public final void onMenuAction(int action, boolean allSelected) {
        int index = 0;
        switch (action) {
            case 0:
                {
                    File dir = this.currentDir;
                    if (dir != null) {
                        // Without document access on API levels above 29, a tree request with
                        // request code 50 opens for the current root. If currentRoot is still
                        // null, nothing happens.
                        if (Build.VERSION.SDK_INT > 29 && !FileUtils3.isDocumentPath(activity, dir)) {
                            File root = this.currentRoot;
                            if (root != null) {
                                boolean internal = root.equals(getStorage().getRootDir());
                                Activity host = activity;
                                File volume = this.currentRoot;
                                if (internal) {
                                    FileUtils3.openDocumentTree(host, volume, this.currentDir.getAbsolutePath(), 50);
                                    return;
                                }
                                FileUtils3.openSdCardDocumentTree(host, volume, this.currentDir.getAbsolutePath(), 50);
                                return;
                            }
                            break;
                        }
                        collectSelection();
                        new Thread(new FileListRunnable(this, (byte) 2)).start();
                        return;
                    }
                    Activity host = activity;
                    if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                        Context context = activity;
                        Toast.makeText(context, context.getString(R.string.something_went_wrong), 0)
                                .show();
                    }
                    break;
                }
            case 1:
                {
                    File dir = this.currentDir;
                    if (dir != null) {
                        if (Build.VERSION.SDK_INT > 29 && !FileUtils3.isDocumentPath(activity, dir)) {
                            File root = this.currentRoot;
                            if (root != null) {
                                boolean internal = root.equals(getStorage().getRootDir());
                                Activity host = activity;
                                File volume = this.currentRoot;
                                if (internal) {
                                    FileUtils3.openDocumentTree(host, volume, this.currentDir.getAbsolutePath(), 50);
                                    return;
                                }
                                FileUtils3.openSdCardDocumentTree(host, volume, this.currentDir.getAbsolutePath(), 50);
                                return;
                            }
                            break;
                        }
                        collectSelection();
                        // Extraction only starts for exactly one selected entry. The folder is
                        // reloaded and selection mode is left in either case.
                        if (selectedEntries.size() == 1) {
                            if (selectedEntries.get(0) != null) {
                                new UnzipTask(this, (FileListEntry) selectedEntries.get(0)).execute(new File[]{this.currentDir});
                            }
                        } else {
                            Activity host = activity;
                            if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                                Toast.makeText(activity, R.string.fm_select_to_unzip, 0).show();
                            }
                        }
                        loadDirectory(this.currentDir, null);
                        FileListAdapter adapter = this.adapter;
                        adapter.selectionMode = false;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    Activity host = activity;
                    if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                        Toast.makeText(activity, getString(R.string.something_went_wrong), 0).show();
                        return;
                    }
                    break;
                }
            case 2:
                {
                    try {
                        if (selectedFile != null) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.STREAM",
                                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", selectedFile));
                            startActivity(Intent.createChooser(intent,
                                    activity.getString(R.string.share)));
                        } else {
                            Activity host = activity;
                            if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                                Toast.makeText(activity, R.string.fm_select_to_share, 0).show();
                            }
                        }
                    } catch (Exception e) {
                        Activity host = activity;
                        if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                            Toast.makeText(activity, R.string.fm_unable_to_share_file, 1).show();
                        }
                    }
                    FileListAdapter adapter = this.adapter;
                    adapter.selectionMode = false;
                    selectionMode = Boolean.FALSE;
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 3:
                {
                    FileListEntry entry = selectedEntry;
                    if (entry != null) {
                        // A document-only entry gets its File resolved from the URI and stored on
                        // the entry, so the directory check below can use it.
                        if (entry.getFile() == null) {
                            Uri uri = selectedEntry.getDocumentFile().getUri();
                            String path = UriUtils.getPath(activity, uri);
                            if (path != null) {
                                selectedEntry.setFile(new File(path));
                            }
                        }
                        boolean directory = selectedEntry.getFile() != null && selectedEntry.getFile().isDirectory();
                        Activity host = activity;
                        // Only folders get a desktop shortcut, placed on the pager page currently
                        // shown in MainActivity. When the home layout is locked, nothing is added
                        // and no message is shown.
                        if (directory) {
                            if (!PreferenceHelper.isLockHomeLayout(host)) {
                                ((MainActivity) activity)
                                        .addShortcut(new ViewItem(selectedEntry.getName(), "FileFolderIcon", "dir_icon",
                                        selectedEntry.getFile().getAbsolutePath(), ((MainActivity) activity).viewPager.getCurrentItem()),
                                        null);
                            }
                        } else if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                            Toast.makeText(activity, R.string.fm_select_for_shortcut, 1).show();
                        }
                    } else {
                        Activity host = activity;
                        if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                            Toast.makeText(activity, R.string.fm_select_for_shortcut, 1).show();
                        }
                    }
                    // Every row's flag is cleared here directly, not through resetSelection, and
                    // then the list is rebound.
                    this.adapter.selectionMode = false;
                    for (int i = 0; i < this.adapter.entries.size(); i++) {
                        ((FileListEntry) this.adapter.entries.get(i)).setIsSelected(false);
                    }
                    selectionMode = Boolean.FALSE;
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            case 4:
                showSelectionMenu();
                return;
            case 5:
                {
                    activity.getLayoutInflater();
                    View view = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper))
                            .inflate(R.layout.custom_alert_dialog_layout, null);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper));
                    builder.setTitle(getString(R.string.create_folder));
                    builder.setCancelable(false);
                    EditText text = (EditText) view.findViewById(R.id.et_userName);
                    String hint = text.getContext().getString(R.string.enter_folder_name);
                    ViewParent parent = text.getParent();
                    TextInputLayout layout;
                    while (true) {
                        if (parent == null) {
                            layout = null;
                            break;
                        }
                        if (parent instanceof TextInputLayout) {
                            layout = (TextInputLayout) parent;
                            break;
                        }
                        parent = parent.getParent();
                    }
                    if (layout != null) {
                        layout.setHint(hint);
                    } else {
                        text.setHint(hint);
                    }
                    builder.setView(view);
                    builder.setPositiveButton(android.R.string.ok, new NoOpClickListener((byte) 5));
                    builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener((byte) 6));
                    AlertDialog dialog = builder.create();
                    // The positive and negative listeners passed above are placeholders until the
                    // button is rebound after show().
                    dialog.show();
                    // The positive button is rebound so the dialog stays open on invalid names.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CreateFolderClickListener(this, text, dialog, (byte) 0));
                    dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 3));
                    FileListAdapter adapter = this.adapter;
                    adapter.selectionMode = false;
                    adapter.allSelected = false;
                    // The folder reloads as soon as the dialog opens, before a name is entered;
                    // createFolder reloads again after a successful create.
                    loadDirectory(this.currentDir, null);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            case 6:
                {
                    FileListAdapter adapter = this.adapter;
                    // allSelected is the state before the click, so the action flips it. Selecting
                    // all also sets selectionMode TRUE, and clearing all sets it FALSE.
                    if (!allSelected) {
                        adapter.selectionMode = true;
                        adapter.allSelected = true;
                        selectionMode = Boolean.TRUE;
                        for (; index < this.adapter.entries.size(); index++) {
                            ((FileListEntry) this.adapter.entries.get(index)).setIsSelected(true);
                        }
                    } else {
                        adapter.selectionMode = false;
                        adapter.allSelected = false;
                        selectionMode = Boolean.FALSE;
                        for (int i = 0; i < this.adapter.entries.size(); i++) {
                            ((FileListEntry) this.adapter.entries.get(i)).setIsSelected(false);
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            case 7:
                {
                    File dir = this.currentDir;
                    if (dir != null) {
                        // Unlike the other access checks, this one runs on every API level. With
                        // access it reports that all files are already shown; without it, a
                        // request with request code 50 opens for the current root.
                        if (!FileUtils3.isDocumentPath(activity, dir)) {
                            File root = this.currentRoot;
                            if (root != null) {
                                boolean internal = root.equals(getStorage().getRootDir());
                                Activity host = activity;
                                File volume = this.currentRoot;
                                if (internal) {
                                    FileUtils3.openDocumentTree(host, volume, this.currentDir.getAbsolutePath(), 50);
                                    return;
                                }
                                FileUtils3.openSdCardDocumentTree(host, volume, this.currentDir.getAbsolutePath(), 50);
                                return;
                            }
                            break;
                        }
                        Activity host = activity;
                        if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                            Toast.makeText(activity, R.string.fm_already_showing_all, 1).show();
                            return;
                        }
                    }
                    break;
                }
            default:
                break;
        }
    }

    public final void moveToTrash() {
        // Trashes one entry per call: it takes the first, removes it from selectedEntries, and
        // starts TrashTask with trashListener. An empty list returns without doing anything.
        trashDir = FileUtils3.getRecycleBinDir();
        if (selectedEntries.size() == 0) {
            return;
        }
        File file = firstSelectedFile();
        selectedEntries.remove(0);
        // An entry whose path cannot be resolved is treated like the bin folder and skipped
        // through the listener.
        boolean isBin = file == null || file.getName().equals(".Recycle Bin");
        TrashListener listener = this.trashListener;
        if (!isBin && !file.getName().equals("Recycle Bin")) {
            // Mode 1 stores the file in FileUtils3 as a move before the task moves it into
            // trashDir.
            FileUtils3.setCurrentFile(file, 1);
            new TrashTask(this, FileUtils3.getTrashIndex(), listener).execute(new File[]{trashDir});
            return;
        }
        // The recycle bin itself is never moved; go on with the next entry.
        listener.proceed();
    }

    public final void openFile(File file) {
        // Images open in the in-app viewer by absolute path; every other type goes through a
        // system chooser.
        if (FileUtils3.isImageFile(file)) {
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);
            return;
        }
        try {
            Intent intent = new Intent();
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
            // content URI.
            intent.setFlags(1);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            if (mimeTypeFromExtension != null
                    && mimeTypeFromExtension.contains("application/vnd.android.package-archive")) {
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
            } else {
                intent.setAction("android.intent.action.VIEW");
            }
            intent.setDataAndType(uri, mimeTypeFromExtension == null ? "*/*" : mimeTypeFromExtension);
            startActivity(Intent.createChooser(intent, activity.getString(R.string.open_using)));
            return;
        } catch (Exception e) {
            Activity host = activity;
            if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, R.string.fm_unable_to_open_file, 1).show();
            }
            return;
        }
    }

    public final void paste() {
        pendingOperation = "paste";
        // Without access, currentRoot must already be set, because it is compared to pick which
        // tree request to open. With access, the paste continues at once.
        if (!FileUtils3.isDocumentPath(activity, currentDir)) {
            boolean internal = currentRoot.equals(getStorage().getRootDir());
            Activity host = activity;
            if (internal) {
                FileUtils3.openDocumentTree(host, currentRoot, currentDir.getAbsolutePath(), 20);
                return;
            }
            FileUtils3.openSdCardDocumentTree(host, currentRoot, currentDir.getAbsolutePath(), 20);
            return;
        }
        resumePendingOperation();
    }

    public final void pasteFromClipboard() {
        // Restores the copy or cut: the mode passed to FileUtils3 is 1 for a move, the selection
        // is rebuilt from clipboardEntries, and selectionMode is armed before performAction(2).
        // hasClipboard is cleared first, so updateToolbar hides the paste bar.
        if (hasClipboard) {
            File file = clipboardFile;
            if (file != null) {
                FileUtils3.setCurrentFile(file, clipboardIsMove ? 1 : 0);
                selectedEntries = new ArrayList<>(clipboardEntries);
                moveMode = clipboardIsMove;
                selectionMode = Boolean.TRUE;
                hasClipboard = false;
                performAction(2);
                updateToolbar();
                return;
            }
        }
        // Reached when nothing is on the clipboard or the clipboard file is null.
        Toast.makeText(activity, R.string.fm_select_to_paste, 0).show();
    }

    public final void openPlace(String place) {
        closeDrawer();
        boolean isHome = "Home".equals(place);
        int index = 0;
        resolve: {
            // A value that is not a known key is treated as a shown label. It is compared with the
            // ten HOME_TILE_LABEL_IDS strings in the current and the default locale, and on a
            // match it is replaced by the default-locale string, which can then be matched below.
            if (!isHome && !"Desktop".equals(place) && !"Trash".equals(place) && categoryDir(String.valueOf(place)) == null) {
                // Map a localized label back to its place key.
                for (int i = 0; i < 10; i++) {
                    int labelId = HOME_TILE_LABEL_IDS[i];
                    Context context = activity;
                    if (place != null) {
                        String label = place.toString();
                        if (label.equals(context.getString(labelId)) || label.equals(LocaleHelper.defaultContext(context).getString(labelId))) {
                            place = LocaleHelper.defaultContext(activity).getString(labelId);
                            break resolve;
                        }
                    }
                }
                // Without a match the value stays as it was. A null place becomes "null", which
                // hits the default case and returns once categoryDir finds nothing.
                place = String.valueOf(place);
            }
        }
        switch (place) {
            case "Desktop":
                {
                    resetSelection();
                    ((MainActivity) activity).showDesktop();
                    // MainActivity switches to the desktop first, and a transition on this
                    // fragment is posted to run 400 ms later.
                    rootView.postDelayed(new DesktopTransition((byte) 0, this, false), 400L);
                    break;
                }
            case "Home":
                resetSelection();
                showHome();
                break;
            case "Trash":
                {
                    resetSelection();
                    // Trash and category folders set the internal root first, so loadDirectory's
                    // currentRoot check passes.
                    this.currentRoot = getStorage().getRootDir();
                    showList();
                    loadDirectory(FileUtils3.getRecycleBinDir(), null);
                    ImageView image = titleBarImage;
                    Resources resources = activity.getResources();
                    image.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin, null));
                    addressField.setText(getString(R.string.recycle_bin));
                    break;
                }
            default:
                {
                    File file = categoryDir(place);
                    if (file == null) {
                        return;
                    }
                    resetSelection();
                    this.currentRoot = getStorage().getRootDir();
                    showList();
                    // A missing category folder is created under "/sdcard" by its own name before
                    // loading. For example, a missing Documents folder leads to
                    // createDirectory(activity, "/sdcard", "Documents").
                    if (!file.exists()) {
                        FileUtils3.createDirectory(activity, "/sdcard", file.getName());
                    }
                    loadDirectory(file, null);
                    ImageView image = titleBarImage;
                    Resources resources = activity.getResources();
                    image.setImageDrawable(resources.getDrawable(R.drawable.my_files, null));
                    addressField.setText(file.getAbsolutePath());
                    break;
                }
        }
        // Title choice: category keys use CATEGORY_LABEL_IDS, Desktop, Pictures and Music have
        // fixed strings, and any other key uses LocaleHelper.displayName. For example, "Camera"
        // matches index 5 and gets R.string.camera, while "Trash" falls through to displayName.
        TextView title = titleBarName;
        Context context = activity;
        int i = 0;
        String label;
        while (true) {
            if (i >= 6) {
                switch (place) {
                    case "Desktop":
                        break;
                    case "Pictures":
                        index = 1;
                        break;
                    case "Music":
                        index = 2;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {
                    case 0:
                        label = context.getString(R.string.desktop);
                        break;
                    case 1:
                        label = context.getString(R.string.pictures);
                        break;
                    case 2:
                        label = context.getString(R.string.music);
                        break;
                    default:
                        label = LocaleHelper.displayName(context, place);
                        break;
                }
                break;
            }
            if (CATEGORY_NAMES[i].equals(place)) {
                label = context.getString(CATEGORY_LABEL_IDS[i]);
                break;
            }
            i++;
        }
        title.setText(label);
        refreshHeader();
    }

    public final void refresh() {
        // Reloads the current folder with no focus, so the list does not scroll to a particular
        // entry.
        loadDirectory(currentDir, null);
    }

    /** Shows the selection header, paste bar, action bar and new-folder button as the state requires. */
    public final void updateToolbar() {
        // Does nothing until the view exists and the fragment is added. Visibility 0 is VISIBLE
        // and 8 is GONE. The selection header and action bar appear only while the list is shown
        // and the adapter is in selection mode.
        if (isAdded() && rootView != null && selectHeader != null) {
            View container = this.listContainer;
            if (container != null) {
                boolean listShown = container.getVisibility() == 0;
                FileListAdapter adapter;
                boolean selecting = listShown && (adapter = this.adapter) != null && adapter.selectionMode;
                int count;
                if (selecting) {
                    count = getSelectedEntries().size();
                } else {
                    count = 0;
                }
                selectHeader.setVisibility(selecting ? 0 : 8);
                if (selecting) {
                    selectCountText.setText(getString(R.string.hfm_selected, Integer.valueOf(count)));
                }
                searchButton.setVisibility(listShown ? 0 : 8);
                moreButton.setVisibility(listShown ? 0 : 8);
                viewToggleButton.setVisibility(listShown ? 0 : 8);
                viewToggleButton.setImageResource(useListView ? R.drawable.ic_hfm_view_grid
                        : R.drawable.ic_hfm_view_list);
                viewToggleButton.setContentDescription(getString(useListView ? R.string.hfm_grid_view
                        : R.string.hfm_list_view));
                actionBar.setVisibility(selecting ? 0 : 8);
                View rename = rootView.findViewById(R.id.action_rename);
                // Rename works on one file, so its button is dimmed unless exactly one row is
                // selected.
                rename.setEnabled(count == 1);
                rename.setAlpha(count == 1 ? 1.0F : 0.35F);
                boolean showPaste = listShown && !selecting && hasClipboard;
                pasteBar.setVisibility(showPaste ? 0 : 8);
                if (showPaste) {
                    // The count includes clipboardFile plus clipboardEntries. For example, four
                    // copied rows leave three entries here and the bar shows 4.
                    int total = clipboardEntries.size() + 1;
                    pasteInfoText.setText(getString(clipboardIsMove ? R.string.hfm_clip_move
                            : R.string.hfm_clip_copy, Integer.valueOf(total)));
                }
                // The new-folder button hides on the home view, during selection, while a paste is
                // pending, and inside the trash.
                newFolderButton.setVisibility(!listShown || selecting || showPaste || isInTrash() ? 8 : 0);
            }
        }
    }

    public final void addStorageCard(int iconRes, String name, long total, long free, Runnable onClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hfm_storage_card, storageContainer, false);
        ((ImageView) view.findViewById(R.id.iv_storage_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_storage_name)).setText(name);
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.pb_storage);
        TextView detail = (TextView) view.findViewById(R.id.tv_storage_detail);
        TextView freeText = (TextView) view.findViewById(R.id.tv_storage_free);
        // The used fraction is clamped to 0..1 and multiplied by 1000. For example, 64 GB total
        // with 16 GB free gives 48/64 = 0.75, so the progress is 750. A total of 0 hides the bar
        // and both texts.
        if (total > 0L) {
            Object[] args = new Object[2];
            long used = total - free;
            bar.setProgress(Math.round(Math.max(0.0F, Math.min(1.0F, (float) used / total)) * 1000.0F));
            Activity host = activity;
            args[0] = Formatter.formatFileSize(host, used);
            args[1] = Formatter.formatFileSize(activity, total);
            detail.setText(getString(R.string.hfm_used_of, args));
            freeText.setText(getString(R.string.hfm_free, Formatter.formatFileSize(activity, free)));
        } else {
            bar.setVisibility(8);
            detail.setVisibility(8);
            freeText.setVisibility(8);
        }
        // The whole card is clickable and runs the runnable supplied by the caller.
        view.setOnClickListener(new RunnableClickListener(onClick, (byte) 3));
        storageContainer.addView(view);
    }

    public final void runMainActivityTask() {
        // Only a MainActivity host can run the rating prompt; any other host ignores the call.
        Activity host = activity;
        if (host instanceof MainActivity) {
            MainActivity main = (MainActivity) host;
            main.runTask(main::showRatingPrompt);
        }
    }

    public final void refreshStorageCards() {
        if (storageContainer != null && activity != null && isAdded()) {
            // Cards are rebuilt from scratch each time. If a space query throws, the internal card
            // still appears, but with 0 values and therefore no bar.
            storageContainer.removeAllViews();
            long free = 0L;
            long total = 0L;
            try {
                total = FileUtils3.getTotalSpace();
                free = FileUtils3.getFreeSpace();
            } catch (RuntimeException e) {}
            addStorageCard(R.drawable.hfm_cat_phone, getString(R.string.hfm_internal),
                    total, free, new ActionTask(this, (byte) 0));
            // SD and USB cards are added only while their drawer labels are visible, and the
            // labels' texts become the card names.
            if (sdCardDir != null) {
                View view = driveDView;
                if (view != null && view.getVisibility() == 0) {
                    long[] stats = storageStats(sdCardDir);
                    addStorageCard(R.drawable.hfm_cat_sd, driveDView.getText().toString(), stats[0], stats[1],
                            new ActionTask(this, (byte) 1));
                }
            }
            if (usbDir != null) {
                View view = driveEView;
                if (view != null && view.getVisibility() == 0) {
                    long[] stats = storageStats(usbDir);
                    addStorageCard(R.drawable.hfm_cat_usb, driveEView.getText().toString(), stats[0], stats[1],
                            new ActionTask(this, (byte) 2));
                }
            }
        }
    }

    public final void releaseAd() {
        // Destroys the banner and detaches the adapter from the RecyclerView while the activity is
        // still alive. onDestroyView calls this either at once or later through a detach listener.
        AdView banner = adView;
        if (banner != null) {
            banner.destroy();
            adView = null;
        }
        if (recyclerView != null) {
            Activity host = activity;
            if (host != null && !host.isDestroyed()) {
                recyclerView.setAdapter(null);
            }
        }
    }

    public final boolean isAllSelected() {
        // An empty or missing list never counts as fully selected; otherwise the selected count
        // must equal the row count.
        FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            List items = adapter.entries;
            if (items != null && !items.isEmpty() && getSelectedEntries().size() == this.adapter.entries.size()) {
                return true;
            }
        }
        return false;
    }

    public final void applySort(String field, boolean descending) {
        // apply() updates the in-memory preferences at once, so sortEntries already reads the new
        // "sort.dir". The same list object goes to the adapter, and a separate copy becomes its
        // snapshot.
        prefs.edit().putString("sort.field", field).putString("sort.dir", descending ? "desc" : "asc").apply();
        sortEntries(entries);
        FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            ArrayList list = (ArrayList) (adapter.entries = entries);
            adapter.snapshot = new ArrayList<>(list);
            adapter.notifyDataSetChanged();
        }
    }

    public final void closeExplorer() {
        // Only a MainActivity host can close the explorer; any other host ignores the call.
        Activity host = activity;
        if (host instanceof MainActivity) {
            ((MainActivity) host).closeFileExplorer();
        }
    }

    public final void runOnUi(Runnable runnable) {
        Activity host = activity;
        // Work from background tasks is dropped, with a warning, once the activity is finishing or
        // destroyed or the fragment is no longer added. An exception from runOnUiThread is logged,
        // not thrown.
        if (host != null && !host.isFinishing() && !activity.isDestroyed() && isAdded()) {
            try {
                activity.runOnUiThread(new DeferredAction2(this, runnable, (byte) 6));
                return;
            } catch (Exception e) {
                Log.e("FileListFragment", "Error running on UI thread: " + e.getMessage(), e);
                return;
            }
        }
        Log.w("FileListFragment", "Skipping UI update - Fragment detached or Activity finishing");
    }

    public final void scrollToTarget() {
        // The target is cleared before searching, so it is used for one load only even when no
        // entry matches. Entries without a File are skipped.
        File file = scrollTarget;
        if (file != null && recyclerView != null && entries != null) {
            String path = file.getAbsolutePath();
            scrollTarget = null;
            for (int i = 0; i < entries.size(); i++) {
                File entryFile = ((FileListEntry) entries.get(i)).getFile();
                if (entryFile != null && path.equals(entryFile.getAbsolutePath())) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            }
        }
    }

    public final void refreshWithAccess() {
        // Needs both currentDir and currentRoot. With document access it reloads; otherwise it
        // opens a tree request with request code 50.
        File dir = this.currentDir;
        if (dir != null && this.currentRoot != null) {
            if (FileUtils3.isDocumentPath(activity, dir)) {
                refresh();
                return;
            }
            boolean internal = this.currentRoot.equals(getStorage().getRootDir());
            Activity host = activity;
            File root = this.currentRoot;
            if (internal) {
                FileUtils3.openDocumentTree(host, root, this.currentDir.getAbsolutePath(), 50);
                return;
            }
            FileUtils3.openSdCardDocumentTree(host, root, this.currentDir.getAbsolutePath(), 50);
        }
    }

    public final void openEntry(File file) {
        updateEmptyState(false);
        String path = file.getAbsolutePath();
        // An inaccessible entry only shows an access-denied dialog, whether it is a folder or a
        // file.
        if (FileUtils3.isInaccessible(file)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper));
            builder.setTitle(activity.getString(R.string.access_denied));
            builder.setMessage(activity.getString(R.string.cant_open_dir, file.getName()));
            builder.show();
            return;
        }
        if (file.isDirectory()) {
            navigating = true;
            TextView view = searchField;
            if (view != null) {
                view.setText("");
                FileUtils3.hideKeyboard(activity, searchField);
                searchField.clearFocus();
                hideSearch();
            }
            if (path.contains(".Recycle Bin")) {
                // Same split as navigateUp. For example, "/x/.Recycle Bin" splits into two parts,
                // so the address shows only the localized bin label.
                String[] parts = path.split("/\\.");
                String trashPath = "." + parts[1];
                int length = parts.length;
                TextView address = addressField;
                Context context = activity;
                if (length > 2) {
                    address.setText(path.substring(path.indexOf("/" + trashPath) + 1).replace(".Recycle Bin",
                            context.getString(R.string.recycle_bin)));
                } else {
                    address.setText(trashPath.replace(".Recycle Bin",
                            context.getString(R.string.recycle_bin)));
                }
                ImageView image = titleBarImage;
                Resources resources = activity.getResources();
                image.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin, null));
            } else {
                addressField.setText(file.getAbsolutePath());
                addressField.setSelection(file.getAbsolutePath().length());
                ImageView image = titleBarImage;
                Resources resources = activity.getResources();
                image.setImageDrawable(resources.getDrawable(R.drawable.desktop_folder, null));
            }
            EditText text = addressField;
            // The cursor is moved to the end of whichever address text was set above.
            text.setSelection(text.getText().length());
            titleBarName.setText(file.getName());
            loadDirectory(file, null);
            refreshHeader();
            // After the folder load starts and the header refreshes, a delayed task is posted to
            // run 100 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(this, (byte) 24), 100L);
            return;
        }
        if (!FileUtils3.isInaccessible(file) && !file.isDirectory()) {
            openFile(file);
        }
    }

    public final ArrayList getSelectedEntries() {
        // Reads the adapter's flags on every call, independent of the selectedEntries snapshot;
        // the result is empty when there is no adapter.
        ArrayList list = new ArrayList<>();
        FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            List items = adapter.entries;
            if (items != null) {
                for (FileListEntry entry : (List<FileListEntry>) items) {
                    if (entry.isSelected()) {
                        list.add(entry);
                    }
                }
            }
        }
        return list;
    }

    public final LinearLayout buildMenu(ArrayList rows, Runnable dismiss) {
        // Rows are stacked vertically. Destructive rows get the danger color on both text and
        // icon. A checked row's accent text color is set afterwards, so it wins. Disabled rows are
        // dimmed to 35% and get no click listener.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(1);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int color = activity.getColor(R.color.hfm_danger);
        int size = rows.size();
        boolean first = true;
        int i = 0;
        while (i < size) {
            Object o = rows.get(i);
            i++;
            MenuRow row = (MenuRow) o;
            // A divider is drawn only between rows, never above the first one, even if that row
            // asks for it.
            if (row.dividerBefore && !first) {
                View divider = new View(activity);
                divider.setBackgroundColor(activity.getColor(R.color.hfm_line));
                // Math.max keeps the divider at least one pixel tall where 1 dp rounds to 0 on
                // very low densities.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, Math.max(1, dp(1.0F)));
                params.setMargins(dp(20.0F), dp(6.0F), dp(20.0F), dp(6.0F));
                layout.addView(divider, params);
            }
            View view = inflater.inflate(R.layout.hfm_menu_row, layout, false);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_menu_icon);
            TextView label = (TextView) view.findViewById(R.id.tv_menu_label);
            icon.setImageResource(row.iconRes);
            label.setText(row.label);
            if (row.destructive) {
                label.setTextColor(color);
                icon.setImageTintList(ColorStateList.valueOf(color));
            }
            if (row.checked) {
                label.setTextColor(activity.getColor(R.color.hfm_accent));
            }
            view.findViewById(R.id.iv_menu_check).setVisibility(row.checked ? 0 : 8);
            if (row.enabled) {
                view.setOnClickListener(new ClickActionListener(dismiss, row, (byte) 15));
            } else {
                view.setEnabled(false);
                view.setAlpha(0.35F);
            }
            layout.addView(view);
            first = false;
        }
        return layout;
    }

    public final void showHome() {
        // The address is set to the localized "home" string. onClick and updateBreadcrumbs compare
        // against that text to know the home view is shown.
        TextView view = searchField;
        if (view != null) {
            view.setText("");
            FileUtils3.hideKeyboard(activity, searchField);
            searchField.clearFocus();
            hideSearch();
        }
        homeView.setVisibility(0);
        listContainer.setVisibility(8);
        showLoading(false);
        addressField.setText(getString(R.string.home));
        titleBarName.setText(getString(R.string.home));
        ImageView image = titleBarImage;
        Resources resources = activity.getResources();
        image.setImageDrawable(resources.getDrawable(R.drawable.home_titlebar, null));
        refreshHeader();
    }

    public final File firstSelectedFile() {
        // Requires a non-empty selectedEntries. Returns the entry's File, or resolves one from its
        // document URI, and returns null when no path is found.
        FileListEntry entry = (FileListEntry) selectedEntries.get(0);
        if (entry.getFile() != null) {
            return ((FileListEntry) selectedEntries.get(0)).getFile();
        }
        Uri uri = entry.getDocumentFile().getUri();
        String path = UriUtils.getPath(activity, uri);
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    public final void shareSelected() {
        ArrayList selected = getSelectedEntries();
        if (selected.isEmpty()) {
            Toast.makeText(activity, R.string.fm_select_to_share, 0).show();
            return;
        }
        // A single selection is shared through onMenuAction(2), which reads selectedFile that
        // updateSelectedEntry has just set.
        if (selected.size() == 1) {
            updateSelectedEntry();
            onMenuAction(2, adapter.allSelected);
            return;
        }
        ArrayList uris = new ArrayList<>();
        try {
            int size = selected.size();
            int i = 0;
            while (i < size) {
                Object o = selected.get(i);
                i++;
                FileListEntry entry = (FileListEntry) o;
                File file = entry.getFile();
                // Folders and entries without a resolvable path are left out; only regular files
                // are shared.
                if (file == null && entry.getDocumentFile() != null) {
                    Uri uri = entry.getDocumentFile().getUri();
                    String path = UriUtils.getPath(activity, uri);
                    if (path != null) {
                        file = new File(path);
                    } else {
                        file = null;
                    }
                }
                if (file != null && file.isFile()) {
                    uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                }
            }
            // When nothing shareable remains, the method returns before exitSelection, so the
            // selection stays.
            if (uris.isEmpty()) {
                Toast.makeText(activity, R.string.fm_select_to_share, 0).show();
                return;
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("*/*");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            // Flag 1 grants read permission on every URI in the stream list.
            intent.addFlags(1);
            startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.fm_unable_to_share_file, 1).show();
        }
        exitSelection();
    }

    /** Updates the hidden-files notice and the empty-folder placeholder. */
    public final void updateEmptyState(boolean empty) {
        // The hidden-files bar shows only on API levels above 29, for a non-empty folder without
        // document access. The Downloads folder offers opening it in the system files app.
        View view = hiddenFilesBar;
        boolean locked = true;
        if (view != null) {
            if (!empty && Build.VERSION.SDK_INT > 29) {
                File dir = this.currentDir;
                if (dir != null && !FileUtils3.isDocumentPath(activity, dir)) {
                    hiddenFilesBar.setVisibility(0);
                    if (isDownloadsDir(this.currentDir)) {
                        this.hiddenFilesText.setText(R.string.files_in_downloads_hidden);
                        hiddenFilesAction.setText(R.string.open_in_files);
                        hiddenFilesAction.setVisibility(0);
                        hiddenFilesAction.setOnClickListener(new ActionClickListener5(this, (byte) 19));
                    } else {
                        File dir1 = this.currentDir;
                        File root = this.currentRoot;
                        // isDownloadsDir is already false in this branch, so the folder counts as
                        // restricted only when it is the volume root itself; then the access
                        // action is hidden.
                        boolean restricted = root != null && sameFile(dir1, root) ? true : isDownloadsDir(dir1);
                        TextView text = this.hiddenFilesText;
                        if (restricted) {
                            text.setText(R.string.files_partly_hidden_locked);
                            hiddenFilesAction.setVisibility(8);
                        } else {
                            text.setText(R.string.files_partly_hidden);
                            hiddenFilesAction.setText(R.string.allow_this_folder);
                            hiddenFilesAction.setVisibility(0);
                            hiddenFilesAction.setOnClickListener(new ActionClickListener5(this, (byte) 20));
                        }
                    }
                } else {
                    hiddenFilesBar.setVisibility(8);
                }
            } else {
                hiddenFilesBar.setVisibility(8);
            }
        }
        View emptyView = emptyStateView;
        if (emptyView != null && emptyTitleText != null && activity != null) {
            emptyView.setVisibility(empty ? 0 : 8);
            if (empty) {
                File dir;
                boolean noAccess;
                // Same no-access condition as the bar above, this time used for an empty listing.
                if (Build.VERSION.SDK_INT > 29 && (dir = this.currentDir) != null && !FileUtils3.isDocumentPath(activity, dir)) {
                    noAccess = true;
                } else {
                    noAccess = false;
                }
                View root = rootView;
                ImageView icon;
                if (root != null) {
                    icon = (ImageView) root.findViewById(R.id.iv_empty_state);
                } else {
                    icon = null;
                }
                if (icon != null) {
                    if (noAccess) {
                        icon.setImageResource(R.drawable.ic_hfm_lock_open);
                        icon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.hfm_accent)));
                        icon.setPadding(dp(18.0F), dp(18.0F), dp(18.0F), dp(18.0F));
                    } else {
                        icon.setImageResource(R.drawable.ic_hfm_folder);
                        icon.setImageTintList(null);
                        icon.setPadding(0, 0, 0, 0);
                    }
                }
                if (!noAccess) {
                    emptyTitleText.setText(R.string.empty_folder);
                    emptyDetailText.setVisibility(8);
                    emptyActionText.setVisibility(8);
                    return;
                }
                File dir1 = this.currentDir;
                File volume = this.currentRoot;
                // With locked fixed at true, the volume root and the Downloads folder count as
                // restricted and cannot be opened. Other folders get a permission prompt with an
                // action.
                boolean restricted = volume == null || !sameFile(dir1, volume) ? isDownloadsDir(dir1) : locked;
                TextView title = emptyTitleText;
                if (restricted) {
                    title.setText(R.string.folder_locked_title);
                    emptyDetailText.setText(R.string.folder_cannot_be_opened);
                    emptyDetailText.setVisibility(0);
                    emptyActionText.setVisibility(8);
                    return;
                }
                title.setText(R.string.folder_locked_title);
                emptyDetailText.setText(R.string.folder_needs_permission);
                emptyDetailText.setVisibility(0);
                emptyActionText.setVisibility(0);
                emptyActionText.setOnClickListener(new ActionClickListener5(this, (byte) 17));
            }
        }
    }

    public final void clearSelection() {
        // Only clears the flags; the adapter's mode and the redraw are left to the caller.
        FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            List items = adapter.entries;
            if (items != null) {
                for (FileListEntry entry : (List<FileListEntry>) items) {
                    entry.setIsSelected(false);
                }
            }
        }
    }

    public final void showSelectionMenu() {
        if (adapter != null) {
            ArrayList selected = getSelectedEntries();
            if (!selected.isEmpty()) {
                updateSelectedEntry();
                boolean single;
                // entry is null when several rows are selected. Every row below that reads it
                // tests single first, and && short-circuits, so entry is never dereferenced as
                // null.
                if (selected.size() == 1) {
                    single = true;
                } else {
                    single = false;
                }
                FileListEntry entry;
                if (single) {
                    entry = (FileListEntry) selected.get(0);
                } else {
                    entry = null;
                }
                boolean inTrash = isInTrash();
                ArrayList rows = new ArrayList<>();
                rows.add(new MenuRow(R.drawable.ic_hfm_copy,
                        getString(R.string.copy), new ActionTask(this, (byte) 14)));
                rows.add(new MenuRow(R.drawable.ic_hfm_cut,
                        getString(R.string.cut), new ActionTask(this, (byte) 15)));
                MenuRow rename = new MenuRow(R.drawable.ic_hfm_rename,
                        getString(R.string.rename), new ActionTask(this, (byte) 16));
                rename.enabled = single;
                rows.add(rename);
                rows.add(new MenuRow(R.drawable.ic_hfm_share,
                        getString(R.string.share), new ActionTask(this, (byte) 17)));
                MenuRow compress = new MenuRow(R.drawable.ic_hfm_zip,
                        getString(R.string.compress), new ActionTask(this, (byte) 18));
                compress.dividerBefore = true;
                rows.add(compress);
                MenuRow decompress = new MenuRow(R.drawable.ic_hfm_unzip,
                        getString(R.string.decompress), new ActionTask(this, (byte) 19));
                // Decompress is offered only for one entry whose name ends in ".zip", in any
                // letter case. String.valueOf turns a null name into "null".
                decompress.enabled = single && String.valueOf(entry.getName()).toLowerCase(Locale.ROOT).endsWith(".zip");
                rows.add(decompress);
                MenuRow shortcut = new MenuRow(R.drawable.ic_hfm_shortcut,
                        getString(R.string.create_shortcut), new ActionTask(this, (byte) 20));
                // Shortcuts are offered only for a single folder outside the trash, matching the
                // folder check in onMenuAction(3).
                shortcut.enabled = single && entry.isDirectory() && !inTrash;
                rows.add(shortcut);
                MenuRow properties = new MenuRow(R.drawable.ic_hfm_info,
                        getString(R.string.properties), new ActionTask(this, (byte) 21));
                properties.enabled = single;
                rows.add(properties);
                boolean allSelected = isAllSelected();
                MenuRow selectAll = new MenuRow(R.drawable.ic_hfm_select_all,
                        getString(allSelected ? R.string.unselect_all
                        : R.string.select_all), new SelectAllAction(this, allSelected, (byte) 0));
                selectAll.dividerBefore = true;
                rows.add(selectAll);
                MenuRow delete = new MenuRow(R.drawable.ic_hfm_trash,
                        getString(inTrash ? R.string.delete
                        : R.string.hfm_move_to_trash), new ActionTask(this, (byte) 22));
                delete.destructive = true;
                delete.dividerBefore = true;
                rows.add(delete);
                String name;
                if (single) {
                    name = entry.getName();
                } else {
                    // The sheet title is the single entry's name or a count such as "3 selected".
                    name = getString(R.string.hfm_selected, Integer.valueOf(selected.size()));
                }
                Activity host = activity;
                // The sheet is only built while the activity is alive.
                if (host != null && !host.isFinishing() && !activity.isDestroyed() && !rows.isEmpty()) {
                    BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.HfmBottomSheet);
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(1);
                    layout.setBackgroundResource(R.drawable.bg_hfm_sheet);
                    layout.setPadding(0, dp(10.0F), 0, dp(16.0F));
                    View handle = new View(activity);
                    handle.setBackgroundResource(R.drawable.bg_hfm_sheet_handle);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36.0F), dp(4.0F));
                    params.gravity = 1;
                    params.bottomMargin = dp(8.0F);
                    layout.addView(handle, params);
                    if (name != null && !name.isEmpty()) {
                        TextView title = new TextView(activity);
                        title.setText(name);
                        title.setTextColor(activity.getColor(R.color.hfm_ink));
                        title.setTextSize(18.0F);
                        title.setTypeface(title.getTypeface(), 1);
                        title.setSingleLine(true);
                        title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        title.setPadding(dp(24.0F), dp(8.0F), dp(24.0F), dp(10.0F));
                        layout.addView(title);
                    }
                    layout.addView(buildMenu(rows, new SheetAction(sheet, (byte) 0)));
                    ScrollView scroll = new ScrollView(activity);
                    scroll.setOverScrollMode(2);
                    scroll.setVerticalScrollBarEnabled(false);
                    scroll.addView(layout);
                    sheet.setContentView(scroll);
                    sheet.setOnDismissListener(new SheetDismissListener(this, (byte) 0));
                    sheet.setOnShowListener(new SheetShowListener(sheet, (byte) 0));
                    sheet.show();
                }
            }
        }
    }

    public final void closeDrawer() {
        // Closes the places drawer only when it exists and is open.
        if (drawer != null) {
            View panel = this.placesPanel;
            if (panel != null && drawer.isDrawerOpen(panel)) {
                drawer.closeDrawer(this.placesPanel);
            }
        }
    }

    public final void showList() {
        // Switches to the list view and hides the home view.
        listContainer.setVisibility(0);
        homeView.setVisibility(8);
    }

    public final void showLoading(boolean show) {
        // Showing the spinner also hides the empty-state view. Hiding the spinner does not bring
        // it back; updateEmptyState decides that.
        View view = loadingView;
        if (view != null) {
            view.setVisibility(show ? 0 : 8);
            if (show) {
                View emptyView = emptyStateView;
                if (emptyView != null) {
                    emptyView.setVisibility(8);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 11 with RESULT_OK (-1) returns a folder path in an extra, which is then
        // loaded. The intent is assumed to be non-null.
        if (requestCode == 11 && resultCode == -1) {
            String stringExtra = intent.getStringExtra("net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK");
            loadDirectory(new File(stringExtra), null);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            // If back closed nothing, the address text decides what happens: on home it switches
            // to the desktop, on the more-apps label it returns home, and otherwise it goes up one
            // folder.
            if (!handleBack()) {
                if (addressField.getText().toString().equals(getString(R.string.home))) {
                    ((MainActivity) activity).showDesktop();
                    rootView.postDelayed(new DesktopTransition((byte) 0, this, true), 400L);
                } else if (addressField.getText().toString().equals(getString(R.string.more_apps))) {
                    showHome();
                } else {
                    navigateUp();
                }
            }
        } else if (id == R.id.iv_more) {
            if (moreButton != null && this.adapter != null) {
                boolean inTrash = isInTrash();
                // Popup rows: new folder and paste are disabled in the trash, paste also needs a
                // clipboard, and select-all needs rows.
                ArrayList rows = new ArrayList<>();
                MenuRow newFolder = new MenuRow(R.drawable.ic_hfm_new_folder,
                        getString(R.string.hfm_new_folder), new ActionTask(this, (byte) 5));
                newFolder.enabled = !inTrash;
                rows.add(newFolder);
                MenuRow pasteRow = new MenuRow(R.drawable.ic_hfm_paste,
                        getString(R.string.paste), new ActionTask(this, (byte) 6));
                pasteRow.enabled = hasClipboard && !inTrash;
                rows.add(pasteRow);
                MenuRow selectAll = new MenuRow(R.drawable.ic_hfm_select_all,
                        getString(R.string.select_all), new ActionTask(this, (byte) 7));
                selectAll.enabled = this.adapter.entries.size() > 0;
                rows.add(selectAll);
                MenuRow sort = new MenuRow(R.drawable.ic_hfm_sort,
                        getString(R.string.hfm_sort_by), new ActionTask(this, (byte) 8));
                sort.dividerBefore = true;
                rows.add(sort);
                MenuRow showHidden = new MenuRow(R.drawable.ic_hfm_visibility,
                        getString(R.string.hfm_show_hidden), new ActionTask(this, (byte) 9));
                // The check mark mirrors the "showHidden" preference in the host's default
                // preferences.
                showHidden.checked = PreferenceManager.getDefaultSharedPreferences((Activity) getStorage().host).getBoolean("showHidden", false);
                rows.add(showHidden);
                rows.add(new MenuRow(R.drawable.ic_hfm_location,
                        getString(R.string.hfm_go_to), new ActionTask(this, (byte) 10)));
                // The show-all-files row appears only on API levels above 29, where folder access
                // can be missing.
                if (Build.VERSION.SDK_INT > 29) {
                    MenuRow showAll = new MenuRow(R.drawable.ic_hfm_lock_open,
                            getString(R.string.show_all_files), new ActionTask(this, (byte) 11));
                    showAll.dividerBefore = true;
                    rows.add(showAll);
                }
                showPopupMenu(moreButton, rows);
            }
        } else {
            TextInputLayout layout = null;
            if (id == R.id.address) {
                File dir = this.currentDir;
                if (dir == null) {
                    return;
                }
                // The go-to dialog starts with the current folder's path, and its OK listener
                // hands the typed path to the callback.
                String path = dir.getAbsolutePath();
                GotoPathCallback callback = new GotoPathCallback(this, (byte) 7);
                ContextThemeWrapper themed = new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme_Hyper);
                View dialogView = LayoutInflater.from(themed)
                        .inflate(R.layout.custom_alert_dialog_layout, null);
                EditText text = (EditText) dialogView.findViewById(R.id.et_userName);
                text.setInputType(16);
                text.setSingleLine();
                String hint = text.getContext().getString(R.string.enter_path);
                for (ViewParent parent = text.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent instanceof TextInputLayout) {
                        layout = (TextInputLayout) parent;
                        break;
                    }
                }
                if (layout != null) {
                    layout.setHint(hint);
                } else {
                    text.setHint(hint);
                }
                text.setText(path);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themed);
                String title = getString(R.string.goto_path);
                builder.setTitle(title);
                builder.setView(dialogView);
                builder.setPositiveButton(android.R.string.ok, new DialogClickListener(text, this, callback, themed, (byte) 2));
                builder.setNegativeButton(android.R.string.cancel, new InputCancelListener(this, text, (byte) 1));
                text.setText(path);
                Dialog dialog = builder.create();
                dialog.show();
                dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 5));
            } else if (id == R.id.tv_c_drive) {
                closeDrawer();
                resetSelection();
                currentRoot = getStorage().getRootDir();
                loadDirectory(getStorage().getRootDir(), null);
                showList();
                titleBarName.setText(R.string.local_disk_c);
                addressField.setText(R.string.local_disk_c);
                ImageView image = titleBarImage;
                Resources resources = activity.getResources();
                image.setImageDrawable(resources.getDrawable(R.drawable.internal_storage, null));
                refreshHeader();
            } else if (id == R.id.tv_d_drive) {
                closeDrawer();
                resetSelection();
                // The SD card is preferred, with USB as the fallback. A missing or non-existent
                // volume shows a message naming the drive label.
                File volume = this.sdCardDir;
                if (volume == null) {
                    volume = this.usbDir;
                    if (volume == null) {
                        volume = null;
                    }
                }
                if (volume != null && volume.exists()) {
                    currentRoot = volume;
                    loadDirectory(volume, null);
                    showList();
                    String label = driveDView.getText().toString();
                    // An empty drive label falls back to the standard D-drive string.
                    if (label.isEmpty()) {
                        label = getString(R.string.local_disk_d);
                    }
                    titleBarName.setText(label);
                    addressField.setText(label);
                    ImageView image = titleBarImage;
                    Resources resources = activity.getResources();
                    image.setImageDrawable(resources.getDrawable(R.drawable.sdcard, null));
                    refreshHeader();
                } else {
                    Activity host;
                    new MessageDialog(host = activity,
                            host.getString(R.string.fm_permission_not_available,
                            driveDView.getText().toString())).show();
                }
            } else if (id == R.id.tv_e_drive) {
                closeDrawer();
                resetSelection();
                File usb = this.usbDir;
                // USB opens only with document access. Without it, a tree request with request
                // code 48 opens; with no USB volume, a message is shown.
                if (usb != null && FileUtils3.isDocumentPath(activity, usb)) {
                    loadDirectory(currentRoot = this.usbDir, null);
                    showList();
                    String label = driveEView.getText().toString();
                    if (label.isEmpty()) {
                        label = getString(R.string.local_disk_e);
                    }
                    titleBarName.setText(label);
                    addressField.setText(label);
                    ImageView image = titleBarImage;
                    Resources resources = activity.getResources();
                    image.setImageDrawable(resources.getDrawable(R.drawable.usb_icon, null));
                    refreshHeader();
                } else {
                    File usb1 = this.usbDir;
                    if (usb1 != null && !FileUtils3.isDocumentPath(activity, usb1)) {
                        Activity host = activity;
                        File usb2 = this.usbDir;
                        FileUtils3.openSdCardDocumentTree(host, usb2, usb2.getAbsolutePath(), 48);
                    } else {
                        Activity host;
                        new MessageDialog(host = activity,
                                host.getString(R.string.fm_permission_not_available,
                                driveEView.getText().toString())).show();
                    }
                }
            }
        }
        FileListAdapter adapter = this.adapter;
        // Any handled click drops the adapter's all-selected flag, without redrawing the list.
        if (adapter != null && adapter.allSelected) {
            adapter.allSelected = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        Activity host = getActivity();
        // storage and activity are set first, because almost everything below reads them.
        SettingsStore settings = new SettingsStore((byte) 14, false);
        settings.host = host;
        storage = settings;
        Activity current = getActivity();
        activity = current;
        (progressDialog = new LoadingDialog(current)).setTitle(current.getString(R.string.loading));
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.build();
        rootView = inflater.inflate(R.layout.drives_layout, group, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.adContainer);
        // The banner is only requested when ads are not removed and a network connection exists;
        // otherwise its container is hidden.
        if (!MainActivity.isAdRemoved && FileUtils3.isNetworkConnected(activity)) {
            loadBanner(adContainer);
        } else {
            adContainer.setVisibility(8);
        }
        this.gotoLocations = activity.getResources().getStringArray(R.array.goto_locations);
        homeView = rootView.findViewById(R.id.this_pc);
        listContainer = (RelativeLayout) rootView.findViewById(R.id.rl_recycler_view);
        emptyTitleText = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyStateView = rootView.findViewById(R.id.ll_empty_state);
        emptyDetailText = (TextView) rootView.findViewById(R.id.tv_empty_detail);
        emptyActionText = (TextView) rootView.findViewById(R.id.tv_empty_action);
        hiddenFilesBar = rootView.findViewById(R.id.ll_hidden_files);
        hiddenFilesText = (TextView) rootView.findViewById(R.id.tv_hidden_files);
        hiddenFilesAction = (TextView) rootView.findViewById(R.id.tv_hidden_files_action);
        (addressField = (EditText) rootView.findViewById(R.id.address))
                .addTextChangedListener(new TextChangeWatcher(this, (byte) 0));
        (driveDView = (TextView) rootView.findViewById(R.id.tv_d_drive)).setOnClickListener(this);
        (driveEView = (TextView) rootView.findViewById(R.id.tv_e_drive)).setOnClickListener(this);
        rootView.findViewById(R.id.tv_c_drive).setOnClickListener(this);
        titleBarName = (TextView) rootView.findViewById(R.id.Titlebar_name);
        titleBarImage = (ImageView) rootView.findViewById(R.id.Titlebar_image);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.search_container);
        searchField = (EditText) rootView.findViewById(R.id.et_search);
        rootView.findViewById(R.id.back_btn).setOnClickListener(this);
        rootView.findViewById(R.id.iv_more).setOnClickListener(this);
        drawer = (DrawerLayout) rootView.findViewById(R.id.hfm_drawer);
        placesPanel = rootView.findViewById(R.id.hfm_places_panel);
        placesList = (LinearLayout) rootView.findViewById(R.id.ll_places_list);
        breadcrumbs = (LinearLayout) rootView.findViewById(R.id.ll_breadcrumbs);
        breadcrumbScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_breadcrumbs);
        storageContainer = (LinearLayout) rootView.findViewById(R.id.ll_storage);
        homeTiles = (GridLayout) rootView.findViewById(R.id.gl_home_tiles);
        homePlaces = (LinearLayout) rootView.findViewById(R.id.ll_home_places);
        titleText = (TextView) rootView.findViewById(R.id.tv_hfm_title);
        barTitleText = (TextView) rootView.findViewById(R.id.tv_hfm_bar_title);
        searchButton = (ImageView) rootView.findViewById(R.id.iv_search);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_more);
        viewToggleButton = (ImageView) rootView.findViewById(R.id.iv_view_toggle);
        selectHeader = rootView.findViewById(R.id.ll_header_select);
        selectCountText = (TextView) rootView.findViewById(R.id.tv_select_count);
        newFolderButton = rootView.findViewById(R.id.fab_new_folder);
        pasteBar = rootView.findViewById(R.id.ll_paste_bar);
        pasteInfoText = (TextView) rootView.findViewById(R.id.tv_paste_info);
        actionBar = rootView.findViewById(R.id.ll_action_bar);
        loadingView = rootView.findViewById(R.id.pb_hfm_loading);
        contentFrame = rootView.findViewById(R.id.fl_content);
        // Read before the adapter and layout manager are built, because spanCount depends on it.
        useListView = prefs.getBoolean("hfm_list_view", true);
        drawer.setScrimColor(activity.getColor(R.color.hfm_scrim));
        rootView.findViewById(R.id.iv_places).setOnClickListener(new ActionClickListener5(this, (byte) 1));
        searchButton.setOnClickListener(new ActionClickListener5(this, (byte) 8));
        rootView.findViewById(R.id.iv_search_back).setOnClickListener(new ActionClickListener5(this, (byte) 9));
        rootView.findViewById(R.id.iv_search_clear).setOnClickListener(new ActionClickListener5(this, (byte) 10));
        viewToggleButton.setOnClickListener(new ActionClickListener5(this, (byte) 11));
        newFolderButton.setOnClickListener(new ActionClickListener5(this, (byte) 12));
        rootView.findViewById(R.id.iv_select_close).setOnClickListener(new ActionClickListener5(this, (byte) 13));
        rootView.findViewById(R.id.iv_select_all).setOnClickListener(new ActionClickListener5(this, (byte) 14));
        rootView.findViewById(R.id.iv_paste_cancel).setOnClickListener(new ActionClickListener5(this, (byte) 15));
        rootView.findViewById(R.id.tv_paste_here).setOnClickListener(new ActionClickListener5(this, (byte) 16));
        rootView.findViewById(R.id.action_copy).setOnClickListener(new ActionClickListener5(this, (byte) 2));
        rootView.findViewById(R.id.action_cut).setOnClickListener(new ActionClickListener5(this, (byte) 3));
        rootView.findViewById(R.id.action_share).setOnClickListener(new ActionClickListener5(this, (byte) 4));
        rootView.findViewById(R.id.action_rename).setOnClickListener(new ActionClickListener5(this, (byte) 5));
        rootView.findViewById(R.id.action_delete).setOnClickListener(new ActionClickListener5(this, (byte) 6));
        rootView.findViewById(R.id.action_more).setOnClickListener(new ActionClickListener5(this, (byte) 7));
        LayoutInflater placeInflater = LayoutInflater.from(activity);
        placesList.removeAllViews();
        ArrayList views = placeViews;
        views.clear();
        ArrayList keys = placeKeys;
        keys.clear();
        // Nine drawer rows are built from the index-aligned PLACE arrays. placeViews and placeKeys
        // receive matching entries, in the same order, for highlighting.
        for (int i = 0; i < 9; i++) {
            String key = PLACE_NAMES[i];
            TextView row = (TextView) placeInflater.inflate(R.layout.hfm_place_row, placesList, false);
            row.setText(PLACE_LABEL_IDS[i]);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(PLACE_ICON_IDS[i], 0, 0, 0);
            row.setOnClickListener(new PlaceClickListener(this, key, (byte) 1));
            placesList.addView(row);
            views.add(row);
            keys.add(key);
        }
        LayoutInflater tileInflater = LayoutInflater.from(activity);
        homeTiles.removeAllViews();
        for (int i = 0; i < 6; i++) {
            String key = CATEGORY_NAMES[i];
            View tile = tileInflater.inflate(R.layout.hfm_home_tile, homeTiles, false);
            ((ImageView) tile.findViewById(R.id.iv_tile_icon)).setImageResource(CATEGORY_ICON_IDS[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_name)).setText(CATEGORY_LABEL_IDS[i]);
            tile.setOnClickListener(new PlaceClickListener(this, key, (byte) 0));
            // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the grid places tiles itself. Width 0
            // with column weight 1 makes the columns share the width equally.
            GridLayout.Spec rowSpec = GridLayout.spec(Integer.MIN_VALUE);
            GridLayout.Spec columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0F);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            params.width = 0;
            homeTiles.addView(tile, params);
        }
        homePlaces.removeAllViews();
        View binRow = tileInflater.inflate(R.layout.hfm_home_place_row, homePlaces, false);
        ((ImageView) binRow.findViewById(R.id.iv_place_icon))
                .setImageResource(R.drawable.hfm_cat_trash);
        ((TextView) binRow.findViewById(R.id.tv_place_name))
                .setText(R.string.recycle_bin);
        binRow.setOnClickListener(new ActionClickListener5(this, (byte) 18));
        homePlaces.addView(binRow);
        refreshStorageCards();
        // getArguments() must be non-null. "Home" only sets the home title, "Trash" opens the bin,
        // and any other name with a path opens that path.
        String name = getArguments().getString("name");
        String path = getArguments().getString("path");
        if (name != null) {
            if (!name.equals("Home")) {
                if (!name.equals("Trash")) {
                    if (path != null) {
                        // rootFor sets currentRoot before loadDirectory, because the load is
                        // refused without it.
                        currentRoot = rootFor(path);
                        showList();
                        File file = new File(path);
                        // The load is attempted even for a missing path, in which case
                        // loadDirectory sends the user home. The address and title are only set
                        // when the path exists.
                        loadDirectory(file, null);
                        if (file.exists()) {
                            if (path.contains(".Recycle Bin")) {
                                String[] parts = path.split("/\\.");
                                String trashPath = "." + parts[1];
                                int length = parts.length;
                                TextView address = addressField;
                                if (length > 2) {
                                    address.setText(path.substring(path.indexOf("/" + trashPath) + 1).replace(".Recycle Bin",
                                            getString(R.string.recycle_bin)));
                                } else {
                                    address.setText(trashPath.replace(".Recycle Bin",
                                            getString(R.string.recycle_bin)));
                                }
                                ImageView image = titleBarImage;
                                Resources resources = activity.getResources();
                                image.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin,
                                        null));
                            } else {
                                addressField.setText(path);
                                ImageView image = titleBarImage;
                                Resources resources = activity.getResources();
                                image.setImageDrawable(resources.getDrawable(R.drawable.my_files,
                                        null));
                            }
                            titleBarName.setText(name);
                        }
                    }
                } else {
                    currentRoot = getStorage().getRootDir();
                    showList();
                    loadDirectory(FileUtils3.getRecycleBinDir(), null);
                    ImageView image = titleBarImage;
                    Resources resources = activity.getResources();
                    image.setImageDrawable(resources.getDrawable(R.drawable.recycle_bin, null));
                    titleBarName.setText(LocaleHelper.displayName(activity, name));
                    addressField.setText(getString(R.string.recycle_bin));
                }
            } else {
                ImageView image = titleBarImage;
                Resources resources = activity.getResources();
                image.setImageDrawable(resources.getDrawable(R.drawable.home_titlebar, null));
                titleBarName.setText(LocaleHelper.displayName(activity, name));
            }
        }
        FileUtils3.hideKeyboard(activity, searchField);
        TextView search = searchField;
        if (search != null) {
            search.addTextChangedListener(new TextChangeWatcher(this, (byte) 1));
            searchField.setOnEditorActionListener(new SearchEditorListener(this, (byte) 1));
        }
        refreshHeader();
        // Start folder precedence: the folder argument if it is an existing directory, then the
        // saved "current-dir", then the storage root if nothing else set it. A folder argument
        // that names no directory leaves currentDir as it was.
        String folder = getArguments().getString("net.appositedesigns.fileexplorer.extra.FOLDER");
        if (folder != null) {
            File file = new File(folder);
            if (file.exists() && file.isDirectory()) {
                currentDir = file;
            }
        } else if (bundle != null && bundle.getSerializable("current-dir") != null) {
            String saved = bundle.getSerializable("current-dir").toString();
            currentDir = new File(saved);
        } else if (currentDir == null) {
            currentDir = getStorage().getRootDir();
        }
        entries = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_file_explorer);
        (adapter = new FileListAdapter(this, activity, entries)).setItemListener(new AdapterListener(this, (byte) 1));
        if (activity != null) {
            // spanCount gives 1 column in list view, so the same grid manager serves both layouts.
            GridLayoutManager manager = new GridLayoutManager(activity, spanCount());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 2));
            recyclerView.addOnScrollListener(new ListScrollListener(this, (byte) 1));
        }
        PreferenceManager.getDefaultSharedPreferences((Activity) getStorage().host).getBoolean("focusOnParent", true);
        // The first load runs only when a boolean flag in a separate preferences file is set;
        // otherwise the list stays empty.
        if (((Activity) getStorage().host).getSharedPreferences("eula_marker_file_v2.5", 0).getBoolean("eula_accepted_v2.5", false)) {
            loadDirectory(currentDir, null);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Destroys the banner if onDestroyView has not already done so.
        super.onDestroy();
        AdView banner = adView;
        if (banner != null) {
            banner.destroy();
            adView = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Removes a pending ad-init callback so it cannot touch this view later. If the view is
        // still attached, an attach-state listener is added to it; otherwise the ad is released at
        // once.
        FileExplorerApp.removeAdCallback(adInitCallback);
        adInitCallback = null;
        View view = getView();
        if (view != null && view.isAttachedToWindow()) {
            view.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 4));
        } else {
            releaseAd();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Pauses the banner together with the fragment.
        super.onPause();
        AdView banner = adView;
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    public final void onResume() {
        // Resumes the banner. The storage cards are recomputed only while the home view is
        // showing.
        super.onResume();
        AdView banner = adView;
        if (banner != null) {
            banner.resume();
        }
        View view = homeView;
        if (view != null && view.getVisibility() == 0) {
            refreshStorageCards();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The path is saved under "current-dir", which onCreateView reads back when no folder
        // argument is given.
        super.onSaveInstanceState(bundle);
        File dir = this.currentDir;
        if (dir != null) {
            bundle.putSerializable("current-dir", dir.getAbsolutePath());
        }
    }

    @Override
    public final void onStart() {
        // A background thread is started first. Soft input mode 2 is SOFT_INPUT_STATE_HIDDEN, so
        // the keyboard starts hidden.
        new Thread(new ActionTask(this, (byte) 3)).start();
        activity.getWindow().setSoftInputMode(2);
        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Breadcrumbs are first built once the view exists, because updateBreadcrumbs needs the
        // address field and title views.
        updateBreadcrumbs();
    }

    public final void closeSearch() {
        EditText text = searchField;
        // The text is only cleared when there is some, which avoids a text-change event for an
        // already empty field.
        if (text != null && text.getText().length() > 0) {
            searchField.setText("");
        }
        hideSearch();
    }

    /** Shows the menu rows in a popup below the anchor, or above it when there is more room there. */
    public final void showPopupMenu(View anchor, ArrayList rows) {
        if (anchor != null) {
            Activity host = activity;
            if (host != null && !host.isFinishing() && !activity.isDestroyed() && anchor.isAttachedToWindow()
                    && !rows.isEmpty()) {
                // The one-element array lets the dismiss action reach the PopupWindow, which is
                // only created after the menu that holds the action.
                PopupWindow[] holder = new PopupWindow[1];
                View menu = buildMenu(rows, new PopupDismissAction(holder, (byte) 29));
                menu.setPadding(0, dp(8.0F), 0, dp(8.0F));
                ScrollView scroll = new ScrollView(activity);
                scroll.setBackgroundResource(R.drawable.bg_hfm_menu);
                scroll.setClipToOutline(true);
                scroll.setVerticalScrollBarEnabled(false);
                scroll.setOverScrollMode(2);
                scroll.addView(menu, new ViewGroup.LayoutParams(-1, -2));
                View root = anchor.getRootView();
                int margin = dp(10.0F);
                // The menu is at most 260 dp wide and keeps a 10 dp margin on each side. The frame
                // adds an 18 dp transparent margin on every side so the elevation shadow is not
                // clipped.
                int width = Math.min(dp(260.0F), root.getWidth() - margin * 2);
                ViewGroup frame = new FrameLayout(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -2);
                int shadow = dp(18.0F);
                params.setMargins(shadow, shadow, shadow, shadow);
                scroll.setElevation(dp(8.0F));
                frame.addView(scroll, params);
                int inset;
                PopupWindow window = new PopupWindow(frame, width + (inset = shadow * 2), -2, true);
                holder[0] = window;
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setElevation(0.0F);
                window.setOutsideTouchable(true);
                window.setAnimationStyle(R.style.PopupAnimation);
                window.setOnDismissListener(new PopupDismissListener(this, window, (byte) 0));
                // 1073741824 is MeasureSpec.EXACTLY, and 0 is UNSPECIFIED, so the menu is measured
                // at its final width with its natural height.
                menu.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                int menuHeight = menu.getMeasuredHeight();
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                int gap = dp(2.0F);
                int rootHeight = root.getHeight();
                int anchorTop = location[1];
                // Space below and above the anchor is reduced by the gap, the screen margin and
                // the shadow inset. The popup opens above only when the space below is too small
                // and the space above is larger.
                int space = rootHeight - (anchor.getHeight() + anchorTop) - gap - margin - inset;
                int spaceAbove = location[1] - gap - margin - inset;
                boolean above;
                if (space < menuHeight && spaceAbove > space) {
                    above = true;
                } else {
                    above = false;
                }
                if (above) {
                    space = spaceAbove;
                }
                // When the chosen side is still too short, the scroll view is capped to that space
                // and the rows scroll.
                if (space > 0 && menuHeight > space) {
                    params.height = space;
                    scroll.setLayoutParams(params);
                    menuHeight = space;
                }
                int windowHeight = menuHeight + inset;
                window.setHeight(windowHeight);
                int anchorLeft = location[0];
                // The popup's right edge lines up with the anchor's right edge, clamped inside the
                // root's margins; ±shadow offsets the transparent frame. With density 2, a 1080 px
                // wide root and an 80 px anchor at x 980: width 520, window 592, x = max(−16,
                // min(504, 504)) = 504.
                int x = Math.max(margin - shadow,
                        Math.min(anchor.getWidth() + anchorLeft + shadow - window.getWidth(),
                        root.getWidth() - margin + shadow - window.getWidth()));
                int y;
                if (above) {
                    // Adding or subtracting shadow puts the visible menu, not the transparent
                    // frame, exactly gap pixels from the anchor.
                    y = location[1] - gap - windowHeight + shadow;
                } else {
                    int top = location[1];
                    y = anchor.getHeight() + top + gap - shadow;
                }
                // Kept only as a weak reference in FileUtils3.popupRef.
                FileUtils3.popupRef = new WeakReference<>(window);
                // 8388659 is Gravity.TOP | Gravity.START, so x and y are measured from the root's
                // top-left corner.
                window.showAtLocation(root, 8388659, x, y);
            }
        }
    }

    public final void hideSearch() {
        // Clears focus, hides the keyboard and hides the search box; nothing happens until both
        // views exist.
        if (searchContainer != null) {
            View view = searchField;
            if (view != null) {
                view.clearFocus();
                FileUtils3.hideKeyboard(activity, searchField);
                searchContainer.setVisibility(8);
            }
        }
    }

    public final void sortEntries(ArrayList list) {
        // Lists with fewer than two entries are left alone. The direction is 1 for "asc", the
        // default, and −1 otherwise. An IllegalArgumentException from the comparator is logged and
        // the list is left as the sort left it.
        if (list != null && list.size() >= 2 && getStorage() != null) {
            int field = getStorage().getSortField();
            int direction = "asc"
                    .equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences((Activity) getStorage().host)
                    .getString("sort.dir", "asc")) ? 1 : -1;
            try {
                Collections.sort(list, new EntryComparator(field, direction));
                return;
            } catch (IllegalArgumentException e) {
                Log.w("FileListFragment", "Could not sort the folder", e);
                return;
            }
        }
    }

    /** Continues the operation that was waiting for folder access. */
    public final void resumePendingOperation() {
        // A null or empty operation does nothing. "delete" needs a non-empty selection,
        // permanently deletes inside the bin and trashes elsewhere, then clears the operation.
        // "paste" clears it after asking. "cut" runs cutSelection and leaves "cut" in place.
        String operation = pendingOperation;
        if (operation != null && !operation.isEmpty()) {
            switch (pendingOperation) {
                case "delete":
                    {
                        ArrayList selected = this.selectedEntries;
                        if (selected != null && !selected.isEmpty()) {
                            File dir = this.currentDir;
                            if (dir != null && dir.getAbsolutePath().contains("Recycle Bin")) {
                                confirmDelete();
                            } else {
                                moveToTrash();
                            }
                            pendingOperation = "";
                        }
                        break;
                    }
                case "cut":
                    cutSelection();
                    return;
                case "paste":
                    {
                        ArrayList selected = this.selectedEntries;
                        if (selected != null) {
                            confirmPaste(!selected.isEmpty());
                            pendingOperation = "";
                            return;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public final int spanCount() {
        // List view uses one column. In grid view, the width minus 24 dp is divided by the minimum
        // tile width, with at least 3 columns; for example (1080 − 72) / 300 = 3. The measured
        // content width is used when known, and the screen width before layout.
        if (useListView) {
            return 1;
        }
        View view = contentFrame;
        float width = view != null && view.getWidth() > 0 ? contentFrame.getWidth() : getResources().getDisplayMetrics().widthPixels;
        float tileWidth = getResources().getDimension(R.dimen.hfm_grid_tile_min);
        return Math.max(3, (int) ((width - dp(24.0F)) / tileWidth));
    }

    public final void confirmPaste(Boolean pasteAll) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Hyper));
        String message;
        // true asks to paste everything. false names the current file, and with no current file
        // the user gets a hint and no dialog.
        if (pasteAll) {
            message = activity.getString(R.string.confirm_paste_all);
        } else {
            File file = FileUtils3.getCurrentFile();
            Activity host = activity;
            if (file == null) {
                if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, R.string.fm_select_to_paste, 1).show();
                }
                return;
            }
            message = host.getString(R.string.confirm_paste_text, FileUtils3.getCurrentFile().getName());
        }
        String title = getString(R.string.confirm);
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog cannot be cancelled by tapping outside, so it ends only through OK or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogActionListener(this, (byte) 2));
        builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener((byte) 7));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 2));
    }

    public final void updateSelectedEntry() {
        ArrayList selected = getSelectedEntries();
        // Only a single selection updates selectedEntry and selectedFile. A document entry whose
        // path cannot be resolved leaves selectedFile at its previous value.
        if (selected.size() == 1) {
            File file = (selectedEntry = (FileListEntry) selected.get(0)).getFile();
            FileListEntry entry = selectedEntry;
            if (file != null) {
                selectedFile = entry.getFile();
                return;
            }
            if (entry.getDocumentFile() != null) {
                Uri uri = selectedEntry.getDocumentFile().getUri();
                String path = UriUtils.getPath(activity, uri);
                if (path != null) {
                    selectedFile = new File(path);
                }
            }
        }
    }

    public final void createFolder(EditText text) {
        // The name is trimmed. On success the folder reloads and a runnable is posted to run 500
        // ms later. The keyboard is hidden and a media scan of the intended path is requested
        // whether or not creation succeeded.
        String name = text.getText().toString().trim();
        if (FileUtils3.createDirectory(activity, currentDir.getAbsolutePath(), name)) {
            loadDirectory(currentDir, null);
            homeView.postDelayed(new FileListRunnable(this, (byte) 1), 500L);
        }
        FileUtils3.hideKeyboard(activity, text);
        FileUtils3.scanFile(activity, new File(currentDir.getAbsolutePath() + File.separator + name));
    }

    public final void toggleSelection(int position) {
        FileListAdapter adapter = this.adapter;
        // Out-of-range positions are ignored. A protected entry cannot be selected but can still
        // be unselected.
        if (adapter != null && position >= 0 && position < adapter.entries.size()) {
            FileListEntry entry = (FileListEntry) this.adapter.entries.get(position);
            if (entry.isSelected() || !entry.isProtected()) {
                entry.setIsSelected(!entry.isSelected());
                this.adapter.allSelected = isAllSelected();
                // Unselecting the last row leaves selection mode completely; otherwise only this
                // row is rebound.
                if (getSelectedEntries().isEmpty()) {
                    exitSelection();
                    return;
                }
                updateSelectedEntry();
                this.adapter.notifyItemChanged(position);
            }
        }
    }

    public final void handleInput(EditText text) {
        // The current folder and the trimmed input are captured on the main thread before
        // InputTask runs on the shared pool.
        File dir = new File(currentDir.getAbsolutePath());
        String input = text.getText().toString().trim();
        Activity host = activity;
        FileUtils3.hideKeyboard(host, text);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new InputTask(this, dir, host, input, (byte) 9));
    }

    /** Rebuilds the breadcrumb chips from the address text and highlights the matching place. */
    public final void updateBreadcrumbs() {
        if (rootView != null && addressField != null && titleText != null && isAdded()) {
            // The address text decides everything below: home, trash paths, drive labels, absolute
            // paths, or any other text.
            String address = addressField.getText().toString();
            boolean isHome = address.equals(getString(R.string.home));
            ArrayList crumbs;
            build: {
                if (isHome) {
                    crumbs = new ArrayList<>();
                } else {
                    crumbs = new ArrayList<>();
                    String binLabel = getString(R.string.recycle_bin);
                    String trashPath;
                    // The prefix is the localized bin label or a raw ".Recycle Bin" (12
                    // characters) or "Recycle Bin" (11 characters) prefix; trashPath is what
                    // follows it. Text without one of these prefixes gives null and is not treated
                    // as a trash path.
                    if (!address.equals(binLabel) && !address.startsWith(binLabel + "/")) {
                        if (address.startsWith(".Recycle Bin")) {
                            trashPath = address.substring(12);
                        } else if (address.startsWith("Recycle Bin")) {
                            trashPath = address.substring(11);
                        } else {
                            trashPath = null;
                        }
                    } else {
                        trashPath = address.substring(binLabel.length());
                    }
                    if (trashPath != null) {
                        ActionTask openTrash = new ActionTask(this, (byte) 12);
                        crumbs.add(new Breadcrumb(binLabel, openTrash));
                        File file = FileUtils3.getRecycleBinDir();
                        // Each non-empty segment adds a chip that opens that folder inside the bin
                        // directory. For example, the label followed by "/a/b" gives chips for the
                        // label, then a and b, which point at bin/a and bin/a/b.
                        for (String part : trashPath.split("/")) {
                            if (!part.isEmpty()) {
                                file = new File(file, part);
                                BreadcrumbNavigator navigator = new BreadcrumbNavigator(this, file, (byte) 0);
                                crumbs.add(new Breadcrumb(part, navigator));
                            }
                        }
                    } else if (address.equals(getString(R.string.local_disk_c))) {
                        String internal = getString(R.string.hfm_internal);
                        crumbs.add(new Breadcrumb(internal, null));
                    } else {
                        if (!address.equals(getString(R.string.local_disk_d))
                                && !address.equals(getString(R.string.local_disk_e))) {
                            TextView dView = driveDView;
                            if (dView == null || !address.equals(dView.getText().toString())) {
                                TextView eView = driveEView;
                                if (eView == null || !address.equals(eView.getText().toString())) {
                                    // For an absolute path, candidate roots are the settings root,
                                    // "/sdcard", external storage, the SD card and USB. The
                                    // longest root that equals the address or prefixes it at a "/"
                                    // boundary wins, and its chip is bound to that drive's view.
                                    if (address.startsWith("/")) {
                                        // Each root: {path, label, drive view}; the longest matching path wins.
                                        ArrayList roots = new ArrayList<>();
                                        View cDrive = rootView.findViewById(R.id.tv_c_drive);
                                        String internal = getString(R.string.hfm_internal);
                                        if (getStorage() != null) {
                                            roots.add(new Object[]{getStorage().getRootDir().getAbsolutePath(), internal, cDrive});
                                        }
                                        roots.add(new Object[]{"/sdcard", internal, cDrive});
                                        roots.add(new Object[]{Environment.getExternalStorageDirectory()
                                                .getAbsolutePath(), internal, cDrive});
                                        File sd = this.sdCardDir;
                                        if (sd != null) {
                                            roots.add(new Object[]{sd.getAbsolutePath(), driveDView.getText().toString(), driveDView});
                                        }
                                        File usb = this.usbDir;
                                        if (usb != null) {
                                            roots.add(new Object[]{usb.getAbsolutePath(), driveEView.getText().toString(), driveEView});
                                        }
                                        int size = roots.size();
                                        Object[] best = null;
                                        int i = 0;
                                        while (i < size) {
                                            Object o = roots.get(i);
                                            i++;
                                            Object[] root = (Object[]) o;
                                            String rootPath = (String) root[0];
                                            if (!address.equals(rootPath) && !address.startsWith(rootPath + "/")
                                                    || best != null && rootPath.length() <= ((String) best[0]).length()) {
                                                continue;
                                            }
                                            best = root;
                                        }
                                        String bestPath;
                                        if (best != null) {
                                            bestPath = (String) best[0];
                                        } else {
                                            bestPath = "";
                                        }
                                        if (best != null) {
                                            View target = (View) best[2];
                                            String label = (String) best[1];
                                            ViewClickRunnable click = new ViewClickRunnable(target, (byte) 0);
                                            crumbs.add(new Breadcrumb(label, click));
                                        }
                                        // Without a matching root, chips start from "/". If the
                                        // address is only "/", a single "/" chip is shown.
                                        String start = bestPath.isEmpty() ? "/" : bestPath;
                                        File file = new File(start);
                                        for (String part : address.substring(bestPath.length()).split("/")) {
                                            if (!part.isEmpty()) {
                                                file = new File(file, part);
                                                BreadcrumbNavigator navigator = new BreadcrumbNavigator(this, file, (byte) 1);
                                                crumbs.add(new Breadcrumb(part, navigator));
                                            }
                                        }
                                        if (crumbs.isEmpty()) {
                                            crumbs.add(new Breadcrumb("/", null));
                                        }
                                        break build;
                                    }
                                    // Any other text that is not an absolute path becomes one chip
                                    // with no action.
                                    crumbs.add(new Breadcrumb(address, null));
                                    break build;
                                }
                            }
                        }
                        crumbs.add(new Breadcrumb(address, null));
                    }
                }
            }
            String placeKey;
            // placeKey selects which drawer row or drive label to highlight. The order is home,
            // trash, drive labels, then category folders by path prefix, then the volume by path
            // prefix, with "drive_c" as the fallback.
            match: {
                if (address.equals(getString(R.string.home))) {
                    placeKey = "Home";
                } else if (isInTrash()) {
                    placeKey = "Trash";
                } else if (!address.equals(getString(R.string.local_disk_c))) {
                    TextView dView = driveDView;
                    if (dView == null || !address.equals(dView.getText().toString())
                            && !address.equals(getString(R.string.local_disk_d))) {
                        TextView eView = driveEView;
                        if (eView == null || !address.equals(eView.getText().toString())
                                && !address.equals(getString(R.string.local_disk_e))) {
                            if (!address.startsWith("/")) {
                                placeKey = "";
                            } else {
                                String[] keys = {"Documents", "Downloads", "Music", "Pictures", "Videos", "Camera"};
                                String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                                String normalized;
                                if (address.startsWith("/sdcard")) {
                                    // "/sdcard" is 7 characters, so "/sdcard/Music" becomes the
                                    // external storage path plus "/Music" before prefixes are
                                    // compared.
                                    normalized = storageRoot + address.substring(7);
                                } else {
                                    normalized = address;
                                }
                                for (int i = 0; i < 6; i++) {
                                    placeKey = keys[i];
                                    File file = categoryDir(placeKey);
                                    if (file != null) {
                                        String dirPath = file.getAbsolutePath();
                                        if (dirPath.startsWith("/sdcard")) {
                                            dirPath = storageRoot + dirPath.substring(7);
                                        }
                                        if (normalized.equals(dirPath) || normalized.startsWith(dirPath.concat("/"))) {
                                            break match;
                                        }
                                    }
                                }
                                File sd = this.sdCardDir;
                                if (sd != null && address.startsWith(sd.getAbsolutePath())) {
                                    placeKey = "drive_d";
                                } else {
                                    File usb = this.usbDir;
                                    if (usb == null || !address.startsWith(usb.getAbsolutePath())) {
                                        placeKey = "drive_c";
                                    } else {
                                        placeKey = "drive_e";
                                    }
                                }
                            }
                        } else {
                            placeKey = "drive_e";
                        }
                    } else {
                        placeKey = "drive_d";
                    }
                } else {
                    placeKey = "drive_c";
                }
            }
            View title = titleText;
            title.setVisibility(isHome ? 0 : 8);
            TextView barTitle = barTitleText;
            if (isHome) {
                address = "";
            } else if (!crumbs.isEmpty()) {
                // The bar title shows the last chip's label, and is empty on home.
                address = ((Breadcrumb) crumbs.get(crumbs.size() - 1)).label;
            }
            barTitle.setText(address);
            breadcrumbScroll.setVisibility(!isHome ? 0 : 8);
            this.breadcrumbs.removeAllViews();
            int color = activity.getColor(R.color.hfm_sub);
            for (int i = 0; i < crumbs.size(); i++) {
                Breadcrumb crumb = (Breadcrumb) crumbs.get(i);
                boolean last;
                if (i == crumbs.size() - 1) {
                    last = true;
                } else {
                    last = false;
                }
                // A chevron goes between chips, never before the first one.
                if (i > 0) {
                    ImageView chevron = new ImageView(activity);
                    chevron.setImageResource(R.drawable.ic_hfm_chevron);
                    chevron.setImageTintList(ColorStateList.valueOf(color));
                    ViewGroup row = this.breadcrumbs;
                    int chevronWidth = dp(18.0F);
                    int chevronHeight = dp(18.0F);
                    row.addView(chevron, new LinearLayout.LayoutParams(chevronWidth, chevronHeight));
                }
                TextView chip = new TextView(activity);
                chip.setText(crumb.label);
                chip.setSingleLine(true);
                chip.setMaxWidth(dp(220.0F));
                chip.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                chip.setGravity(17);
                chip.setTextSize(14.0F);
                chip.setBackgroundResource(R.drawable.bg_hfm_chip);
                chip.setPadding(dp(14.0F), 0, dp(14.0F), 0);
                chip.setActivated(last);
                chip.setTextColor(activity.getColor(last ? R.color.hfm_accent
                        : R.color.hfm_ink));
                // The last chip is bold and in the accent color and gets its own listener. Earlier
                // chips with an action run that action when clicked.
                if (last) {
                    chip.setTypeface(chip.getTypeface(), 1);
                    chip.setOnClickListener(new ActionClickListener5(this, (byte) 0));
                } else if (crumb.action != null) {
                    chip.setOnClickListener(new ClickActionListener(this, crumb, (byte) 14));
                }
                int chipHeight = dp(36.0F);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, chipHeight);
                params.setMargins(dp(2.0F), 0, dp(2.0F), 0);
                this.breadcrumbs.addView(chip, params);
            }
            // Queued on the scroll view, so it runs after the new chips have been added.
            breadcrumbScroll.post(new ActionTask(this, (byte) 4));
            int i = 0;
            while (true) {
                ArrayList views = placeViews;
                if (i >= views.size()) {
                    break;
                }
                ((TextView) views.get(i)).setActivated(((String) placeKeys.get(i)).equals(placeKey));
                i++;
            }
            // Exactly one of the drawer rows and drive labels can match placeKey; all the others
            // are deactivated.
            rootView.findViewById(R.id.tv_c_drive).setActivated("drive_c".equals(placeKey));
            View dDrive = driveDView;
            if (dDrive != null) {
                dDrive.setActivated("drive_d".equals(placeKey));
            }
            View eDrive = driveEView;
            if (eDrive != null) {
                eDrive.setActivated("drive_e".equals(placeKey));
            }
            if (isHome) {
                refreshStorageCards();
            }
            updateToolbar();
            return;
        }
    }

    public final void cutSelection() {
        // Same flow as copy in performAction(1), but with mode 1, clipboardIsMove true and
        // moveMode TRUE.
        collectSelection();
        ArrayList selected = this.selectedEntries;
        if (selected != null && selected.size() > 0) {
            Boolean b = selectionMode = Boolean.TRUE;
            if (this.selectedEntries.size() == 0) {
                return;
            }
            moveMode = b;
            File file = firstSelectedFile();
            String name = ((FileListEntry) this.selectedEntries.get(0)).getName();
            // The first entry moves to clipboardFile and the rest go to clipboardEntries, so the
            // paste bar shows the full count.
            this.selectedEntries.remove(0);
            boolean multiple = this.selectedEntries.size() > 0;
            Activity host = activity;
            FileUtils3.setCurrentFile(file, 1);
            String message = multiple ? host.getString(R.string.multi_cut_toast)
                    : host.getString(R.string.cut_toast, file != null ? file.getName() : name);
            if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                Toast.makeText(host, message, 0).show();
            }
            host.invalidateOptionsMenu();
            hasClipboard = file != null;
            clipboardIsMove = true;
            clipboardFile = file;
            ArrayList clip = clipboardEntries;
            clip.clear();
            ArrayList rest = this.selectedEntries;
            if (rest != null) {
                clip.addAll(rest);
            }
            this.adapter.selectionMode = false;
            clearSelection();
            this.adapter.notifyDataSetChanged();
            return;
        }
        Activity host = activity;
        if (host != null && !host.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, R.string.fm_select_to_cut, 1).show();
        }
        FileListAdapter adapter = this.adapter;
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
    }

    public final void refreshHeader() {
        // On the home view, an open search is closed before the toolbar is updated.
        View view = homeView;
        if (view != null && view.getVisibility() == 0) {
            View search = searchContainer;
            if (search != null && search.getVisibility() == 0) {
                closeSearch();
            }
        }
        updateToolbar();
    }

    public final void confirmDelete() {
        // Handles the first remaining entry. The message names it when it is the only one and asks
        // about all entries otherwise. The OK listener gets deleteListener and this file. The
        // dialog is not cancelable.
        if (selectedEntries.size() == 0) {
            return;
        }
        File file = firstSelectedFile();
        String name = ((FileListEntry) selectedEntries.get(0)).getName();
        selectedEntries.remove(0);
        String message = selectedEntries.size() > 0 ? getString(R.string.confirm_all_delete)
                : getString(R.string.confirm_delete, file != null ? file.getName() : name);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme_Hyper));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, deleteListener, file));
        builder.setNegativeButton(android.R.string.cancel, new DialogActionListener(this, (byte) 0));
        builder.setTitle(R.string.confirm);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 0));
    }

    public final void resetSelection() {
        // Clears every flag and the adapter's selection mode, without redrawing. Does nothing when
        // there is no adapter or entry list.
        FileListAdapter adapter = this.adapter;
        if (adapter != null && adapter.entries != null) {
            int i = 0;
            FileListAdapter current;
            while (true) {
                int size = this.adapter.entries.size();
                current = this.adapter;
                if (i >= size) {
                    break;
                }
                ((FileListEntry) current.entries.get(i)).setIsSelected(false);
                i++;
            }
            current.selectionMode = false;
            return;
        }
    }

    /** Shows the banner once ads are initialized; until then waits for the app's init callback. */
    public final void loadBanner(LinearLayout layout) {
        if (!FileExplorerApp.adsInitialized) {
            // Removing the old callback first keeps at most one registration pending. Weak
            // references keep the pending callback from holding the fragment and the layout in
            // memory.
            FileExplorerApp.removeAdCallback(adInitCallback);
            WeakReference fragmentRef = new WeakReference<>(this);
            WeakReference layoutRef = new WeakReference<>(layout);
            FileExplorerApp.addAdCallback(adInitCallback = new DeferredAction2(fragmentRef, layoutRef, (byte) 5));
            return;
        }
        layout.setVisibility(0);
        (adView = new AdView(activity)).setAdUnitId(getString(R.string.banner_ad_unit_id));
        layout.addView(adView);
        AdView banner = adView;
        banner.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd. A load failure hides the ad container so no empty
        // space remains.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                layout.setVisibility(8);
            }
        });
    }

    public final int dp(float value) {
        // Rounds dp times the display density. For example, at density 2.75, dp(18) = 49.5, which
        // rounds to 50 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // pendAM: BackgroundTask2 10 hands the fragment whether the name was found in the folder's document, the folder,
    // the activity and the name.
    @Override
    public void onResult(Object found, Object folder, Object activity, Object name) {
        // No file shows what the fragment does with this result.
    }
}
