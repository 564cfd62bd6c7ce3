/*
 * Shows a PIN prompt and, when the typed digits match the stored app PIN, carries out the action
 * picked by the screen key on the hosting MainActivity. These actions are locking, unlocking or
 * uninstalling an app, opening a taskbar app, the hidden-apps folder, the file manager or a pinned
 * app, or unlocking every locked app. The constructors only store whichever of appDetail,
 * attributes, position and listener that screen needs. showDialog switches on screen twice: once
 * to build the message and once when Done is pressed. The context must be a MainActivity, because
 * the action branches, the helper and the dismiss handler all cast to it.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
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
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;

import desktop.Interfaces.OnViewItemClickListener;
import desktop.Util.Utils;

public class LockUnlockDialog {

    private final Activity context;
    /**
     * Read by file_manager_pin, where it may be null, and by app_pin_desktop and
     * app_pin_start_menu, which need it non-null because the message reads its name.
     */
    private Attributes attributes;
    /**
     * Must be non-null for lock_app, unlock_app and uninstall_app, whose messages read its label
     * and whose actions receive it or its package.
     */
    private AppDetail appDetail;
    /**
     * Stays -1 for constructors that take no position, and is passed unchanged to lockApp,
     * unlockApp, launchTaskBarApp and listClickListener.
     */
    private int position = -1;
    /**
     * HiddenAppFolderIcon needs it non-null and calls it with (0, 0); unlock_app and uninstall_app
     * only pass it on, so for them it may be null.
     */
    private OnViewItemClickListener onViewItemClickListener;
    /**
     * Selects both the message and the action, and must be non-null because a Java switch on a
     * null String throws.
     */
    private final String screen;

    public LockUnlockDialog(Activity context, int position, String screen) {
        this.context = context;
        this.position = position;
        this.screen = screen;
    }

    public LockUnlockDialog(Activity context, AppDetail appDetail, int position, String screen, OnViewItemClickListener onViewItemClickListener) {
        this.context = context;
        this.appDetail = appDetail;
        this.position = position;
        this.screen = screen;
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public LockUnlockDialog(Activity context, Attributes attributes,int position, String screen) {
        this.context = context;
        this.attributes = attributes;
        this.screen = screen;
        this.position = position;
    }

    public LockUnlockDialog(Activity context, Attributes attributes, String screen) {
        this.context = context;
        this.attributes = attributes;
        this.screen = screen;
    }

    public LockUnlockDialog(Activity context, String screen) {
        this.context = context;
        this.screen = screen;
    }

    public LockUnlockDialog(Activity context, String screen, OnViewItemClickListener onViewItemClickListener) {
        this.context = context;
        this.screen = screen;
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public void showDialog() {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        LayoutInflater layoutInflater = context.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.custom_alert_dialog_layout, null);
        EditText et_userName = view.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        // Numeric keyboard with the digits masked, and the length filter below caps the entry at
        // five characters.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        et_userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        alertDialogBuilder.setTitle("Enter Security Pin");
        alertDialogBuilder.setIcon(R.drawable.lock_file_manager);
        alertDialogBuilder.setCancelable(false);

        // A screen key not listed below leaves the message empty, and Done then only checks the
        // PIN without running any action.
        String message = "";
        switch (screen) {
            case "lock_app":
                message = "Security pin required to lock \"" + appDetail.label + "\"";
                break;
            case "unlock_app":
                message = "Security pin required to unlock \"" + appDetail.label + "\"";
                break;
            case "uninstall_app":
                message = "Security pin required to uninstall  \"" + appDetail.label + "\"";
                break;
            case "taskbar_app":
                message = "Security pin required to open app";
                break;
            case "HiddenAppFolderIcon":
                message = "Security pin required to open hidden apps folder";
                break;
            case "file_manager_pin":
                message = "Security pin required to open file manager";
                break;
            case "app_pin_desktop":
            case "app_pin_start_menu":
                message = "Security pin required to open \"" + attributes.name + "\"";
                break;
            case "unlock_all_apps":
                message = "Security pin required to unlock all locked apps";
                break;
        }
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Done",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Exact string comparison of the stored PIN against the typed
                                // text, so typing 12345 against a stored 1234 fails and only shows
                                // the toast.
                                if (Prefs.getAppPin(context).equals(et_userName.getText().toString())) {
                                    switch (screen) {
                                        case "lock_app":
                                            ((MainActivity) context).lockApp(appDetail, position);

                                            break;

                                        case "unlock_app":
                                            ((MainActivity) context).unlockApp(appDetail, position, onViewItemClickListener);
                                            break;

                                        // The app is stored on MainActivity before the uninstall
                                        // of its package is requested.
                                        case "uninstall_app":
                                            ((MainActivity) context).appToBeDeleted = appDetail;
                                            ((MainActivity) context).uninstallApp(appDetail.pkg, onViewItemClickListener);

                                            break;

                                        case "taskbar_app":
                                            ((MainActivity) context).launchTaskBarApp(position);
                                            break;

                                        case "HiddenAppFolderIcon":
                                            onViewItemClickListener.onItemClick(0, 0);
                                            break;

                                        case "file_manager_pin":

                                            // With attributes, their name and package go to
                                            // fragmentTransaction; without them, Home and an empty
                                            // package are used. Both paths then hide the desktop.
                                            if (attributes != null) {
                                                ((MainActivity) context).fragmentTransaction(attributes.name, attributes.pkg);
                                            } else {
                                                ((MainActivity) context).fragmentTransaction("Home", "");
                                            }


                                            ((MainActivity) context).hideDesktop();
                                            break;

                                        case "app_pin_desktop":
                                            // For these five names, when infoName is non-empty,
                                            // the activity is started directly as an explicit
                                            // component. Every other entry goes through launchApp
                                            // and then clearNoti.
                                            if ((attributes.name.equals("Contacts") || attributes.name.equals("Dialler") || attributes.name.equals("Phone") ||
                                                    attributes.name.equals("Voice Search") || attributes.name.equals("Google")) && (attributes.infoName != null && !attributes.infoName.isEmpty())) {

                                                Intent intent = new Intent();
                                                intent.setComponent(new ComponentName(attributes.pkg, attributes.infoName));
                                                context.startActivity(intent);
                                            } else {
                                                ((MainActivity) context).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                                                ((MainActivity) context).clearNoti(attributes.name, attributes.pkg, true);
                                            }
                                            break;

                                        case "app_pin_start_menu":
                                            ((MainActivity) context).listClickListener(position);
                                            // Each start-menu launch raises the shared static
                                            // counter and saves it under adCount through
                                            // MainActivity's editor.
                                            MainActivity.count++;
                                            ((MainActivity) context).editor.putInt("adCount", MainActivity.count);
                                            ((MainActivity) context).editor.apply();
                                            break;

                                        case "unlock_all_apps":
                                            unlockAllApps();
                                            break;
                                    }
                                } else {
                                    // The toast is shown only while the activity is alive. In both
                                    // branches the keyboard is hidden and the dialog closed, so
                                    // after a wrong PIN the dialog must be opened again.
                                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                        Toast.makeText(context, "Security pin is incorrect", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                Util.hideSoftKeyboard(context, et_userName);
                                // cancel() also dismisses the dialog, which fires the dismiss
                                // listener attached after show().
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Util.hideSoftKeyboard(context, et_userName);
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
        // Attached after show(), this listener runs on every dismissal, whether from Done, Cancel
        // or cancel().
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) context).setFlags();
            }
        });
    }

    /**
     * Removes all lock state from the database on a worker thread, updates each app that was
     * locked on the desktop, reloads MainActivity's lists, and then refreshes the UI on the main
     * thread.
     */
    private void unlockAllApps() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Deletes the Locked Apps folder items and every locked package record, then
                // clears the lock on the taskbar apps.
                FileExplorerApp.getDatabase().viewItemDao().deleteAllFolderItems("Locked Apps");
                FileExplorerApp.getDatabase().lockedAppPackageDAO().deleteAll();
                FileExplorerApp.getDatabase().taskBarAppDAO().unlockAll();

                // Reads lockedApps before it is cleared below, so each entry still held in memory
                // is passed to lockUnlockDesktopApp with false.
                for (int i = 0; i < ((MainActivity) context).lockedApps.size(); i++) {
                    Utils.lockUnlockDesktopApp(((MainActivity) context).lockedApps.get(i).getName(), ((MainActivity) context).lockedApps.get(i).getPkg(), ((MainActivity) context).lockedApps.get(i).isCurrentUser(), false);
                }

                ((MainActivity) context).lockedApps.clear();
                ((MainActivity) context).lockedApps.addAll(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());

                ((MainActivity) context).taskBar_list.clear();
                ((MainActivity) context).taskBar_list.addAll(FileExplorerApp.getDatabase().taskBarAppDAO().getAll());

                // loadApps and refreshAppGrid work on views, so they are posted to the UI thread
                // only after both lists have been rebuilt from the database.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) context).loadApps(false);
                        ((MainActivity) context).desktopView.refreshAppGrid(null);
                    }
                });
            }
        });
        t.start();
    }
}
