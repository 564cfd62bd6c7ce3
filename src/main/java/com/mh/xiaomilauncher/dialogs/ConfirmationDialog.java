/*
 * Builds a confirmation dialog whose title, message and Yes action depend on the screen key. The
 * Yes actions remove a page through the OKCallback, back up or restore settings, apply a wallpaper
 * on MainActivity, or open a themes screen. Which constructor is used decides which of okCallback,
 * wallpaper, functionFragment and msg are set, so it must match the key. The format key instead
 * shows a single Ok button. On dismissal, a MainActivity host gets setFlags called.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.callbacks.OKCallback;
import unnamed.ThemeFragment;

import unnamed.SettingsBackup;

public class ConfirmationDialog {

    public final Activity context;
    /**
     * Only the String constructor supplies it. showDialog overwrites it for every key except the
     * format one, and sets it to empty for unknown keys.
     */
    private String msg;
    private OKCallback okCallback;
    private int wallpaper;
    private final String screen;
    private ThemeFragment functionFragment;

    public ConfirmationDialog(Activity context, String screen, int wallpaper ) {
        this.context = context;
        this.screen = screen;
        this.wallpaper = wallpaper;
    }

    public ConfirmationDialog(Activity context, String screen, int wallpaper, OKCallback okCallback) {
        this.context = context;
        this.screen = screen;
        this.wallpaper = wallpaper;
        this.okCallback = okCallback;
    }

    public ConfirmationDialog(Activity mContext, String screen, ThemeFragment functionFragment, int wallpaper) {
        this.context = mContext;
        this.screen = screen;
        this.functionFragment = functionFragment;
        this.wallpaper = wallpaper;
    }

    /**
     * Pairs with "format_confirmation", the only key whose message comes from the caller.
     */
    public ConfirmationDialog(Activity context, String screen, String msg) {
        this.context = context;
        this.screen = screen;
        this.msg = msg;

    }

    public void showDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        String title = "";
        switch (screen) {
            case "delete_page_confirmation":
                title = "Confirm Remove Page";
                msg = "Do you want to remove this page? It will remove all data on this page.";
                break;
            case "backup_confirmation":
                title = "Confirm Backup Launcher";
                msg = "Do you want to take backup of launcher?";
                break;
            case "restore_confirmation":
                title = "Confirm Restore Launcher";
                msg = "Do you want to restore your last backup launcher settings? It will override your current launcher settings.";
                break;
            case "wallpaper_confirmation":
                title = "Confirm Apply Wallpaper";
                msg = "Do you want to apply theme wallpaper?";
                break;
            case "format_confirmation":
                title = "Alert";
                break;
            case "open_control_center_confirmation":
                title = "Confirm Install";
                msg = "This feature requires \"Control Center\" app. Do you want to install it?";
                break;
            default:
                msg = "";
                break;
        }

        builder.setTitle(title);
        // The format key gets a single Ok button; every other key, unknown ones included, gets Yes
        // and No.
        if (screen.equals("format_confirmation"))
            builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        else
            builder.setMessage(msg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    switch (screen) {
                        case "delete_page_confirmation":
                            // okCallback is set only by the constructor that takes an OKCallback;
                            // with the other constructors it is null here.
                            okCallback.onOk();
                            break;
                        case "backup_confirmation":
                            SettingsBackup.backup(context);
                            break;
                        case "restore_confirmation":
                            SettingsBackup.restore(context);
                            break;
                        // The cast in this case requires the host activity to be MainActivity.
                        case "wallpaper_confirmation":
                            ((MainActivity) context).setWallpaper(wallpaper);
                            break;
                        case "open_control_center_confirmation":
                            // When built with a ThemeFragment, the fragment opens the screen.
                            // Otherwise the themes activity is started by class name with tab_pos
                            // 2.
                            if (functionFragment != null)
                                functionFragment.openThemeActivity();
                            else {
                                Intent i = new Intent().setClassName(context, LauncherSettingsActivity.THEMES_ACTIVITY).putExtra("tab_pos", 2);
                                context.startActivity(i);
                            }
                            break;
                    }
                    try {
                        // Cancelling is skipped once the activity is finishing, and any exception
                        // is only logged.
                        if (!context.isFinishing()) {
                            dialog.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Uses the same finishing guard as the Yes path, and dismiss failures are only
                    // logged.
                    if (!context.isFinishing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        AlertDialog dialog = builder.create();
        dialog.show();
        // Registered after show(), it still runs on later dismissals, including a cancel from
        // either button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                if (context instanceof MainActivity)
                    ((MainActivity) context).setFlags();
            }
        });
    }
}
