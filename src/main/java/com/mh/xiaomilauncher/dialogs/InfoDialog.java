/*
 * Shows a dialog that cannot be dismissed by touching outside, built from
 * custom_info_alert_dialog_layout, with a single Done button. It calls MainActivity.setFlags when
 * it closes. Only the purchase variant fills in a title, message and image. When isPurchaseInfo is
 * false, the inflated layout appears with its own defaults.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

public class InfoDialog {
    private final boolean isPurchaseInfo;
    /**
     * Must be a MainActivity, because the dismiss listener casts it.
     */
    private final Activity context;

    public InfoDialog(final Activity context, boolean isPurchaseInfo) {
        this.context = context;
        this.isPurchaseInfo = isPurchaseInfo;
    }

    public void showDialog() {
        final View alertLayout = context.getLayoutInflater().inflate(R.layout.custom_info_alert_dialog_layout, null);
        final MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        ImageView iv_usernameInfo = alertLayout.findViewById(R.id.iv_usernameInfo);
        alert.setCancelable(false);
        alert.setView(alertLayout);
        // Sets the ad-removal title and message, and swaps the layout's image for the
        // remove_ads_info drawable.
        if (isPurchaseInfo) {
            alert.setTitle("Remove Ads Info");
            alert.setMessage(R.string.you_can_remove_ads_later);
            iv_usernameInfo.setImageResource(R.drawable.remove_ads_info);
        }
        alert.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
        // The listener is set right after show(), before any close, so Done's cancel still reaches
        // it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
