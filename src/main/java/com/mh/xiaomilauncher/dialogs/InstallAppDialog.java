/*
 * Asks whether to install an app and, on Yes with a network connection, opens its store page. It
 * tries the web URL first and falls back to the market: scheme. Three constructors set the source
 * of the package: an Apps object whose first entry supplies name and pkg, a bare package, or a
 * package with an icon, an ad-free day count and a MainActivity flag. Which fields are set decides
 * the message text and whether promotion tracking runs. When isMainActivity is true, any close
 * calls MainActivity.setFlags.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.FirebaseCommonParams;
import com.mh.xiaomilauncher.model.firebase.Apps;
import unnamed.FileUtils3;

public class InstallAppDialog {
    private final Activity context;
    /**
     * time is a day count held as text. A non-empty value adds the ad-removal sentence and records
     * pkg as the activity's promotionAppPkg.
     */
    private String pkg, time, msg;
    private int icon;
    private boolean isMainActivity;
    /**
     * Non-null only through the first constructor, where pkg stays null until Yes is pressed.
     */
    private Apps fileManager;

    public InstallAppDialog(Activity context, Apps fileManager) {
        this.context = context;
        this.fileManager = fileManager;
    }

    public InstallAppDialog(Activity context, String pkg) {
        this.context = context;
        this.pkg = pkg;
    }

    public InstallAppDialog(Activity context, String pkg, int icon, String time, boolean isMainActivity) {
        this.context = context;
        this.pkg = pkg;
        this.time = time;
        this.icon = icon;
        this.isMainActivity = isMainActivity;
    }

    public void showDialog() {
        final MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alert.setTitle(R.string.install_app);
        if (fileManager != null) {
            // Only the first entry of getApps(), cast to FirebaseCommonParams, is used, so the
            // list needs at least one entry.
            msg = "Do you want to install " + ((FirebaseCommonParams) fileManager.getApps().get(0)).name + ". It will provide all functions on Android 11+.";
        } else {
            msg = context.getString(R.string.install_this_application);
            if (time != null && !time.isEmpty()) {
                // For example, time "3" appends " It will remove ads for 3 day(s)." to the
                // install_this_application text.
                msg = context.getString(R.string.install_this_application) + " It will remove ads for " + time + " day(s).";
            }
        }
        alert.setMessage(msg).setIcon(icon).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Without a connection only a toast appears. The dialog is cancelled in
                        // both cases.
                        if (FileUtils3.isNetworkConnected(context)) {
                            if (fileManager != null) {
                                // This is the only place pkg is filled for the Apps constructor.
                                pkg = ((FirebaseCommonParams) fileManager.getApps().get(0)).pkg;
                            }
                            try {
                                // If starting the web URL intent throws, the market: intent is
                                // tried next. If that also throws, a "something went wrong" toast
                                // is shown while the activity is still alive.
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                                // Set only when a day count exists and the web intent started; the
                                // market fallback does not set it. This path also requires the
                                // context to be a MainActivity.
                                if (time != null && !time.isEmpty()) {
                                    ((MainActivity) context).promotionAppPkg = pkg;
                                }
                            } catch (Exception e) {
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + pkg)));
                                } catch (Exception e1) {
                                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                                    }
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(context, "Internet is not available", Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Dismiss is skipped while the activity is finishing.
                if (!context.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = alert.create();
        try {
            // show() is skipped for a finishing activity, and any exception it throws is only
            // logged.
            if (!context.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after show() and only for MainActivity callers, so other
        // activities never go through the cast.
        if (isMainActivity) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ((MainActivity) context).setFlags();
                }
            });
        }
    }
}
