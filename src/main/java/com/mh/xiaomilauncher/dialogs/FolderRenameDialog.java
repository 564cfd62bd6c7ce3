/*
 * Shows a rename dialog for a desktop app or folder and, on confirmation, rewrites the matching
 * database rows on a worker thread. showDialog builds the dialog with the item's label prefilled.
 * Its Done button sends non-empty text to renameFolder or renameApp, depending on isFolderRename.
 * Both paths query viewItemDao off the UI thread and stop with a toast if the DAO returns a row
 * for the new name. Otherwise they update rows and post a UI-thread redraw of the desktop grid or
 * the open folder window. The context must be a MainActivity, because every path casts it to read
 * the pager's current page or to call setFlags.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.Util;

import desktop.CustomViews.DesktopView;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

import java.util.List;

public class FolderRenameDialog {
    private final ViewItem viewItem;
    private final DesktopView desktopView;
    /**
     * Chooses both the dialog title and which rename method the Done button runs.
     */
    private final boolean isFolderRename;
    private final Context context;

    public FolderRenameDialog(Context context, ViewItem viewItem, DesktopView desktopView, boolean isFolderRename) {
        this.context = context;
        this.viewItem = viewItem;
        this.desktopView = desktopView;
        this.isFolderRename = isFolderRename;
    }

    /**
     * Writes the typed text into the row's rename field and leaves label unchanged. The field name
     * given to the duplicate lookup depends on the item: an item whose rename is "Mail" is checked
     * under "rename", while one with a null or empty rename is checked under "label".
     */
    private void renameApp(EditText et_rename) {
        String label;
        if (viewItem.rename != null && !viewItem.rename.isEmpty()) {
            label = "rename";
        } else {
            label = "label";
        }

        new Thread(new Runnable() {
            public void run() {
                // The query gets the chosen field name, the typed text, "Desktop", "AppIcon" and
                // the current pager page. Any returned row counts as a clash, so a toast is posted
                // and nothing is written.
                List<ViewItemTable> allData = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(label, et_rename.getText().toString(), "Desktop", "AppIcon", ((MainActivity) context).viewPager.getCurrentItem());
                if (!allData.isEmpty()) {
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished while the query ran, so the toast is
                            // shown only if the activity is still alive.
                            if (context != null && !((MainActivity) context).isFinishing() && !((MainActivity) context).isDestroyed()) {
                                Toast.makeText(context, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
                // Finds the item's own row by its current label, package, parent folder and page.
                // Only the first match gets the new name.
                List<ViewItemTable> allData2 = FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(viewItem.label, viewItem.pkg, viewItem.parentFolder, ((MainActivity) context).viewPager.getCurrentItem());
                if (!allData2.isEmpty()) {
                    allData2.get(0).rename = et_rename.getText().toString();
                    try {
                        // A failed update is only logged, and the UI refresh below is still
                        // posted.
                        FileExplorerApp.getDatabase().viewItemDao().update(allData2.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Items on the desktop redraw the whole grid. Items inside a folder
                            // close and rebuild that folder window instead, and nothing is redrawn
                            // if no folder view is open.
                            if (viewItem.parentFolder.equals("Desktop")) {
                                desktopView.refreshAppGrid(null);
                            } else if (desktopView.folderView != null) {
                                desktopView.removeView(desktopView.folderView.getMenu());
                                desktopView.createFolderWindow(viewItem.parentFolder);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Renames a folder in two steps. First, every row that getAllPageDataAsc returns for the old
     * label on this page gets the new name as its parentFolder. Then the folder's own row gets the
     * new label. For example, renaming "Games" to "Play" sets parentFolder "Play" on each returned
     * row before the folder row's label becomes "Play".
     */
    private void renameFolder(EditText et_folderName) {

        new Thread(new Runnable() {
            public void run() {
                // Rejects the name if the DAO returns any AppFolderIcon row for it under "Desktop"
                // on the current page.
                List<ViewItemTable> allData = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(et_folderName.getText().toString(), "Desktop", "AppFolderIcon", ((MainActivity) context).viewPager.getCurrentItem());
                if (!allData.isEmpty()) {
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !((MainActivity) context).isFinishing() && !((MainActivity) context).isDestroyed()) {
                                Toast.makeText(context, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
                // Looks up the folder's own row by its old label and parent. If none is found, no
                // row is touched and the else branch shows an "unable to rename" toast.
                List<ViewItemTable> allData2 = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(viewItem.label, viewItem.parentFolder, "AppFolderIcon", ((MainActivity) context).viewPager.getCurrentItem());
                if (!allData2.isEmpty()) {
                    // Child rows are updated one by one before the folder row, and each update
                    // failure is only logged.
                    List<ViewItemTable> itemList = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(viewItem.label, ((MainActivity) context).viewPager.getCurrentItem());
                    for (int i = 0; i < itemList.size(); i++) {
                        itemList.get(i).parentFolder = et_folderName.getText().toString();
                        try {
                            FileExplorerApp.getDatabase().viewItemDao().update(itemList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The folder row takes the new label only after its children already point to
                    // it.
                    allData2.get(0).label = et_folderName.getText().toString();
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update(allData2.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Hides the keyboard first. When a folder view is open and the renamed
                            // folder lies outside "Desktop", the activity's own desktopView
                            // rebuilds that folder window; otherwise the field desktopView
                            // refreshes the grid.
                            Util.hideSoftKeyboard(context, et_folderName);
                            if (desktopView != null) {
                                if (((MainActivity) context).desktopView.folderView != null && !viewItem.parentFolder.equals("Desktop")) {
                                    ((MainActivity) context).desktopView.removeView(((MainActivity) context).desktopView.folderView.getMenu());
                                    ((MainActivity) context).desktopView.createFolderWindow(viewItem.parentFolder);
                                } else {
                                    desktopView.refreshAppGrid(null);
                                }
                            }
                        }
                    });
                } else {
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !((MainActivity) context).isFinishing() && !((MainActivity) context).isDestroyed()) {
                                Toast.makeText(context, R.string.unable_to_rename, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The title names the folder label for folders; for apps it shows rename when set, and label
     * otherwise. The dialog cannot be cancelled by touching outside, so only its buttons close it.
     */
    public void showDialog() {
        final View alertLayout = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_layout, null);
        final MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        if (isFolderRename) {
            alert.setTitle("Rename " + viewItem.label + " Folder");
        } else {
            if (viewItem.rename != null && !viewItem.rename.isEmpty()) {
                alert.setTitle("Rename " + viewItem.rename);
            } else {
                alert.setTitle("Rename " + viewItem.label);
            }
        }
        final EditText et_rename = alertLayout.findViewById(R.id.et_userName);
        et_rename.setHint("Enter folder name");
        et_rename.setText(viewItem.label);
        alert.setCancelable(false);
        alert.setView(alertLayout);
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Empty text only sets an error on the field and nothing is renamed. The dialog is
                // cancelled in both cases.
                if (!et_rename.getText().toString().isEmpty()) {
                    if (isFolderRename) {
                        renameFolder(et_rename);
                    } else {
                        renameApp(et_rename);
                    }
                    dialog.cancel();
                } else {
                    et_rename.setError("Enter folder name");
                }
                dialog.cancel();
            }

        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This cast needs the context to be an Activity for the keyboard to be hidden.
                Util.hideSoftKeyboard((Activity) context, et_rename);
                dialog.cancel();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
        // The listener is attached after show(), and cancelling through either button still
        // reaches it, so MainActivity.setFlags runs on every close.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
