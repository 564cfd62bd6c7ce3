/*
 * Shows a non-cancelable dialog promoting the app described by the first entry of an AppStatusObj
 * list, with its name, description, icon and banner loaded by Glide from the object's base URL.
 * Both buttons dismiss the dialog and finish the hosting activity. Install tries the store web
 * page first, then a market URI, and shows a toast if both fail. When the host is MainActivity,
 * dismissal also calls its setFlags.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.firebase.AppStatusObj;

public class AppStatusDialog {

    /**
     * Assigned in showDialog by builder.create(). Both button listeners read it, so they depend on
     * showDialog having created it.
     */
    private AlertDialog alertDialog;
    private final Activity context;
    private final AppStatusObj appStatusObj;

    public AppStatusDialog(Activity context, AppStatusObj appStatusObj) {
        this.context = context;
        this.appStatusObj = appStatusObj;
    }

    public void showDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.app_status_dialog, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        // Every field here is read through app.get(0), so the list must hold at least one entry or
        // this line throws.
        builder.setTitle(appStatusObj.appObj.app.get(0).title);

        ImageView ivAppIcon = rootView.findViewById(R.id.app_icon);
        ImageView ivAppBanner = rootView.findViewById(R.id.app_banner_theme);
        TextView tvAppName = rootView.findViewById(R.id.app_name);
        TextView tvDescription = rootView.findViewById(R.id.tv_description);

        tvAppName.setText(appStatusObj.appObj.app.get(0).name);
        tvDescription.setText(appStatusObj.appObj.app.get(0).desc);
        // Icon and banner come from different subfolders of baseUrl. For example, baseUrl "X/" and
        // image "a.png" give "X/small/a.png".
        Glide.with(context).load(appStatusObj.appObj.baseUrl + "small/" + appStatusObj.appObj.app.get(0).image).into(ivAppIcon);
        Glide.with(context).load(appStatusObj.appObj.baseUrl + "big/" + appStatusObj.appObj.app.get(0).banner).into(ivAppBanner);

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                alertDialog.dismiss();
                context.finish();
            }
        });
        builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // If no activity can handle the web URI, startActivity throws and control
                    // falls through to the market URI below.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appStatusObj.appObj.app.get(0).pkg)));
                } catch (Exception ex) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appStatusObj.appObj.app.get(0).pkg)));
                    } catch (Exception e) {
                        // The toast is shown only while the activity is still alive, not finishing
                        // or destroyed.
                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                        e.printStackTrace();
                    }
                }
                // These lines run whether or not a store launch succeeded, so the host activity
                // always closes after Install.
                alertDialog.dismiss();
                context.finish();
            }
        });

        builder.setCancelable(false);
        builder.setView(rootView);

        alertDialog = builder.create();
        alertDialog.show();
        // The listener is set after show(). Both buttons dismiss explicitly later, so it still
        // fires.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof MainActivity) ((MainActivity) context).setFlags();
            }
        });
    }
}
