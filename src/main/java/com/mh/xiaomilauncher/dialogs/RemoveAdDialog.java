/*
 * Offers two options in a single-choice list. The first calls
 * MainActivity.onRemoveAdButtonClicked; the second starts GetAdvertisingID on the thread-pool
 * executor with an empty order id and 0.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.workers.GetAdvertisingID;

import java.lang.ref.WeakReference;

public class RemoveAdDialog {

    private final Activity context;

    public RemoveAdDialog(Activity context) {
        this.context = context;
    }

    public void showDialog() {

        final CharSequence[] items = {"Remove Ads", "Restore Purchase"};
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        alertDialogBuilder.setTitle("Select an Option");
        // -1 leaves no item preselected. A tap acts immediately, with no confirm button, and then
        // dismisses the dialog; any other index falls through the switch and only dismisses.
        alertDialogBuilder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        ((MainActivity) context).onRemoveAdButtonClicked();
                        break;
                    case 1:
                        new GetAdvertisingID(new WeakReference<>(context), "", 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
