/*
 * Shows a fixed message that cannot be dismissed by touching outside, with an OK button. For some
 * values of active it also adds an Update button that opens OrderIDDialog with that same value.
 * Any close calls MainActivity.setFlags, so the context must be a MainActivity.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

public class InformationDialog {
    private final Activity context;
    private final String msg;
    private final String title;
    /**
     * Passed on unchanged to OrderIDDialog. A value of 0 or 2 adds the Update button; any other
     * value shows OK alone.
     */
    private final int active;

    public InformationDialog(Activity context, String title, String msg, int active) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.active = active;
    }

    public void showDialog() {
        final MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alert.setTitle(title);
        alert.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        if (active == 0 || active == 2) {
            alert.setNegativeButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The Update button also closes this dialog, so the dismiss listener runs
                    // before or alongside OrderIDDialog.
                    new OrderIDDialog(context, active).showDialog();
                }
            });
        }
        final AlertDialog alert11 = alert.create();
        // The listener is attached before show(), so it covers every way this dialog closes.
        alert11.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((MainActivity) context).setFlags();
            }
        });
        // Any exception from show() is only logged, and the dialog then does not appear.
        try {
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
