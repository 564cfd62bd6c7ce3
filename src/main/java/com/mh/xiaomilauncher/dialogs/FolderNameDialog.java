/*
 * Prompts for a new desktop folder name and creates the folder on the current page once checks
 * pass. The Done button is rewired after show(), so a rejected name sets an error on the field
 * instead of closing the dialog. An accepted name is checked on a background thread, against the
 * database for an existing folder and against the reserved name "Desktop". Warnings go back to the
 * UI thread as toasts; otherwise Utils.createDesktopFolder builds the folder. The host must be
 * MainActivity, because its viewPager, desktopView and setFlags are used.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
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
import com.mh.xiaomilauncher.callbacks.AddItemsCallback;
import com.mh.xiaomilauncher.util.Util;

import java.util.List;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;
import desktop.Util.Utils;

public class FolderNameDialog {

    private final DesktopView desktopView;
    private final Activity context;

    public FolderNameDialog(Activity context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    /**
     * Copies the item's fields into the first slot of type "AppEmpty" in mViews and redraws that
     * slot. If no empty slot exists, nothing changes.
     */
    private void addFolderToList(ViewItem item) {
        for (int i = 0; i < desktopView.mViews.size(); i++) {
            if (desktopView.mViews.get(i).type.equals("AppEmpty")) {
                desktopView.mViews.get(i).label = item.label;
                desktopView.mViews.get(i).type = item.type;
                desktopView.mViews.get(i).useMask = item.useMask;
                desktopView.mViews.get(i).themeResIdName = item.themeResIdName;
                desktopView.mViews.get(i).themePackage = item.themePackage;
                desktopView.mViews.get(i).resIdName = item.resIdName;
                desktopView.mViews.get(i).useTheme = item.useTheme;
                desktopView.mViews.get(i).pageNo = item.pageNo;
                desktopView.setBitmapAndText(desktopView.mViews.get(i));
                // The break means only the first empty slot is filled, so one folder never takes
                // several slots.
                break;
            }
        }
    }

    public void showDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_layout, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        builder.setTitle(context.getString(R.string.create_folder));
        final EditText et_folderName = rootView.findViewById(R.id.et_userName);
        et_folderName.setHint("Enter folder name");
        builder.setCancelable(false);
        builder.setView(rootView);

        final DialogInterface.OnClickListener doneListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String folderName = et_folderName.getText().toString().trim();
                // The name is trimmed first, so a name of only spaces counts as empty. The
                // locked-apps label is rejected as a reserved name.
                if (!folderName.isEmpty()
                        && !folderName.equals(context.getString(R.string.locked_apps))
                ) {
                    // The database lookup runs off the UI thread. The dialog is cancelled right
                    // after the thread starts, without waiting for the result.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The lookup uses the label, the strings "Desktop" and
                            // "AppFolderIcon", and the ViewPager's current page index.
                            List<?> list = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(folderName, "Desktop", "AppFolderIcon", ((MainActivity) context).viewPager.getCurrentItem());

                            if (!list.isEmpty()) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                            Toast.makeText(context, context.getString(R.string.folder_already_present), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (folderName.equals("Desktop")) {
                                // The name "Desktop" is refused only after the lookup finds no
                                // matching folder.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                            Toast.makeText(context, R.string.write_another_folder_name, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                // On completion, the desktop view is invalidated, the soft
                                // keyboard hidden and the dialog cancelled.
                                Utils.createDesktopFolder(context, desktopView, folderName, "desktop_folder", new AddItemsCallback() {
                                    @Override
                                    public void onComplete(boolean success) {
                                        ((MainActivity) context).desktopView.invalidate();
                                        Util.hideSoftKeyboard(context, et_folderName);
                                        dialog.cancel();
                                    }
                                });
                            }
                        }
                    }).start();
                    // The dialog closes here while the background lookup and creation may still be
                    // running.
                    dialog.cancel();

                } else if (folderName.isEmpty()) {
                    // These branches keep the dialog open, because the positive button's own
                    // handler is replaced below.
                    et_folderName.setError("Enter folder name");
                } else if (folderName.equals(context.getString(R.string.locked_apps))) {
                    et_folderName.setError(context.getString(R.string.locked_apps) + " is reserved name.");
                }
            }
        };
        builder.setPositiveButton("Done", doneListener);

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Util.hideSoftKeyboard(context, et_folderName);
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Replacing the button's click listener after show() removes the automatic dismiss of
        // AlertDialog buttons, so doneListener alone decides when to close. getButton only returns
        // the button after the dialog is shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneListener.onClick(alertDialog, AlertDialog.BUTTON_POSITIVE);
            }
        });
        // Every dismissal, whether from Done, Cancel or the creation callback, ends with setFlags
        // on the host.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
