/*
 * Runs one of many fragment actions, chosen by the byte code fixed at construction, so one
 * Runnable class serves every posted action. Most codes call a single host method or simulate a
 * click on a host view. Code 3 scans the storage volumes once and stores secondary-volume roots in
 * host.sdCardDir and host.usbDir. It then queues code 26, which shows or hides the drive views
 * from those fields. Code 8 posts code 13, which builds the sort popup menu. Codes 24 and 25, and
 * any code with no case, only clear host.navigating.
 */
package unnamed;

import android.app.Activity;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Runnable posted by FileListFragment; actionId selects what it does.
public final class ActionTask implements Runnable {
    /**
     * Read once per run; codes 0 to 28 each have a case, and anything else reaches the default
     * branch.
     */
    public final byte actionId;
    public final FileListFragment host;

    public ActionTask(FileListFragment host, byte actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void run() {
        byte actionId = this.actionId;
        FileListFragment host = this.host;
        switch (actionId) {
            case 0:
                host.rootView.findViewById(R.id.tv_c_drive).performClick();
                return;
            case 1:
                host.driveDView.performClick();
                return;
            case 2:
                host.driveEView.performClick();
                return;
            case 3: {
                if (!host.drawerOpen) {
                    Activity activity = host.activity;
                    if (activity != null) {
                        // "storage" is the storage system service. Its volume list includes the
                        // primary volume, so only lists with more than one entry can hold a
                        // secondary volume.
                        List<StorageVolume> volumes = ((StorageManager) activity.getSystemService("storage"))
                                .getStorageVolumes();
                        // Gives one app-specific files dir per external volume; entries may be
                        // null, which the inner loop checks before using them.
                        File[] extAndroidVisPaths = host.activity.getExternalFilesDirs(null);
                        if (volumes.size() > 1) {
                            for (int v = 0; v < volumes.size(); v++) {
                                // Only non-primary volumes in the mounted state are considered.
                                if (!volumes.get(v).isPrimary()
                                        && "mounted".equals(volumes.get(v).getState())) {
                                    int pathIndex = -1;
                                    boolean isMediaDir = false;
                                    // Looks for a files dir whose path contains the volume UUID;
                                    // if several match, the last matching index wins.
                                    for (int i = 0; i < extAndroidVisPaths.length; i++) {
                                        if (extAndroidVisPaths[i] != null
                                                && volumes.get(v).getUuid() != null
                                                && extAndroidVisPaths[i].getAbsolutePath()
                                                .contains(volumes.get(v).getUuid())) {
                                            isMediaDir = true;
                                            pathIndex = i;
                                        }
                                    }
                                    String description = volumes.get(v).getDescription(host.activity);
                                    // The first matching volume fills sdCardDir (tag 0) and the
                                    // second fills usbDir (tag 1); once both are set, further
                                    // matching volumes are ignored.
                                    if (isMediaDir) {
                                        if (host.sdCardDir == null) {
                                            // Splitting at "/Android" keeps the volume root:
                                            // /storage/ABCD-1234/Android/data/pkg/files becomes
                                            // /storage/ABCD-1234.
                                            host.sdCardDir = new File(extAndroidVisPaths[pathIndex].getAbsolutePath()
                                                    .split("/Android")[0]);
                                            host.runOnUi(new StorageVolumeTask(host, description, (byte) 0));
                                        } else if (host.usbDir == null) {
                                            host.usbDir = new File(extAndroidVisPaths[pathIndex].getAbsolutePath()
                                                    .split("/Android")[0]);
                                            host.runOnUi(new StorageVolumeTask(host, description, (byte) 1));
                                        }
                                    } else if (host.usbDir == null) {
                                        // Volume without an app-specific dir: fall back to the raw mount point
                                        host.usbDir = new File("/mnt/media_rw/" + volumes.get(v).getUuid());
                                        // Tag 2 marks a directory built from the mount point
                                        // rather than from an app files dir.
                                        host.runOnUi(new StorageVolumeTask(host, description, (byte) 2));
                                    }
                                }
                            }
                        }
                        // This is set even when no secondary volume was found, so the scan is not
                        // repeated; code 26 then uses whatever was stored.
                        host.drawerOpen = true;
                        host.runOnUi(new ActionTask(host, (byte) 26));
                    }
                }
                return;
            }
            case 4:
                // 66 is View.FOCUS_RIGHT, so the breadcrumb bar scrolls to its right end and the
                // deepest path segment is visible.
                host.breadcrumbScroll.fullScroll(66);
                return;
            case 5:
                host.onMenuAction(5, false);
                return;
            case 6:
                host.pasteFromClipboard();
                return;
            case 7:
                host.onMenuAction(6, false);
                host.updateSelectedEntry();
                return;
            case 8:
                // Code 13 is posted through moreButton, so the sort popup is built from that
                // view's message queue and anchored to the same button.
                host.moreButton.post(new ActionTask(host, (byte) 13));
                return;
            case 9:
                // Reads showHidden from the default preferences of the storage host's activity,
                // writes the opposite value into host.prefs, then reloads the listing.
                host.prefs.edit()
                        .putBoolean("showHidden",
                                !PreferenceManager.getDefaultSharedPreferences((Activity) host.getStorage().host)
                                        .getBoolean("showHidden", false)).apply();
                host.refresh();
                return;
            case 10:
                host.onClick(host.addressField);
                return;
            case 11:
                host.onMenuAction(7, false);
                return;
            case 12:
                host.openPlace("Trash");
                return;
            case 13: {
                ImageView anchor = host.moreButton;
                // Sort modes: 1 is name, 2 is modified time and 3 is size, as the checked flags
                // below show.
                int sortMode = host.getStorage().getSortMode();
                // Any stored sort.dir other than "asc" (any case) counts as descending; a missing
                // value defaults to ascending.
                boolean descending = !"asc"
                        .equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences((Activity) host.getStorage().host)
                                .getString("sort.dir", "asc"));
                ArrayList<MenuRow> items = new ArrayList<>();
                MenuRow nameItem = new MenuRow(R.drawable.ic_hfm_title, host.getString(R.string.hfm_sort_name),
                        new SortOrderAction(host, descending, (byte) 1));
                nameItem.checked = sortMode == 1;
                items.add(nameItem);
                MenuRow modifiedItem = new MenuRow(R.drawable.ic_hfm_schedule, host.getString(R.string.hfm_sort_modified),
                        new SortOrderAction(host, descending, (byte) 2));
                modifiedItem.checked = sortMode == 2;
                items.add(modifiedItem);
                MenuRow sizeItem = new MenuRow(R.drawable.ic_hfm_storage, host.getString(R.string.hfm_sort_size),
                        new SortOrderAction(host, descending, (byte) 3));
                sizeItem.checked = sortMode == 3;
                items.add(sizeItem);
                // Gives the key the reverse action works on; any mode other than 2 or 3 falls back
                // to "name".
                String sortKey = sortMode == 2 ? "mtime" : (sortMode == 3 ? "size" : "name");
                MenuRow reverseItem = new MenuRow(R.drawable.ic_hfm_swap, host.getString(R.string.hfm_sort_reverse),
                        new SortReverseAction(host, sortKey, descending, (byte) 3));
                // Only the reverse row is checkable, and it is checked exactly when the order is
                // descending.
                reverseItem.checked = descending;
                reverseItem.checkable = true;
                items.add(reverseItem);
                host.showPopupMenu(anchor, items);
                return;
            }
            case 14:
                host.updateSelectedEntry();
                host.performAction(1);
                return;
            case 15:
                host.updateSelectedEntry();
                host.performAction(0);
                return;
            case 16:
                // Acts only when exactly one entry is selected; zero or several selected entries
                // do nothing.
                if (host.getSelectedEntries().size() == 1) {
                    host.updateSelectedEntry();
                    host.performAction(4);
                }
                return;
            case 17:
                host.shareSelected();
                return;
            case 18:
                // Codes 18 to 20 pass adapter.allSelected, so the menu action knows whether the
                // whole list is selected.
                host.onMenuAction(0, host.adapter.allSelected);
                return;
            case 19:
                host.onMenuAction(1, host.adapter.allSelected);
                return;
            case 20:
                host.onMenuAction(3, host.adapter.allSelected);
                return;
            case 21:
                host.updateSelectedEntry();
                host.performAction(5);
                return;
            case 22:
                host.updateSelectedEntry();
                host.performAction(3);
                return;
            case 23: {
                // The keyboard is requested only if the fragment is added and the search field
                // actually took focus; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                if (host.isAdded() && host.searchField.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) host.activity.getSystemService("input_method");
                    if (imm != null) {
                        imm.showSoftInput(host.searchField, 1);
                    }
                }
                return;
            }
            case 24:
                host.navigating = false;
                return;
            case 25:
                host.navigating = false;
                return;
            case 26:
                // 0 is View.VISIBLE and 8 is View.GONE, so each drive view shows only when code 3
                // stored its directory.
                host.driveDView.setVisibility(host.sdCardDir != null ? 0 : 8);
                host.driveEView.setVisibility(host.usbDir != null ? 0 : 8);
                host.refreshStorageCards();
                host.updateBreadcrumbs();
                return;
            case 27:
                host.runMainActivityTask();
                return;
            case 28:
                host.updateBreadcrumbs();
                return;
            default:
                // Clears navigating, as codes 24 and 25 do.
                host.navigating = false;
                return;
        }
    }
}
