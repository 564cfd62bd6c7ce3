/*
 * Asks for a purchase order id, prefilled with the saved one. On Done it prefixes the entry with
 * "GPA." and hands it, together with the active value, to a GetAdvertisingID task on the
 * thread-pool executor. The dialog closes only through Cancel or a valid entry, and every
 * dismissal calls MainActivity.setFlags.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;
import com.mh.xiaomilauncher.workers.GetAdvertisingID;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.lang.ref.WeakReference;

public class OrderIDDialog {
    private final Activity context;
    /**
     * Passed unchanged to GetAdvertisingID.
     */
    private final int active;

    public OrderIDDialog(Activity context, int active) {
        this.context = context;
        this.active = active;
    }

    public void showDialog() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.order_id_alert_dialog_layout, null);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        String orderIdText = Prefs.getOrderId(context);
        alertDialogBuilder.setTitle(context.getString(R.string.enter_order_id));
        alertDialogBuilder.setMessage("If you purchased \"M Launcher\" previously then enter order id which you received in the Gmail.");

        MaskedEditText maskedEditText = view.findViewById(R.id.maskedEditText);

        // An empty saved id leaves the field blank.
        if (!orderIdText.isEmpty()) {
            maskedEditText.setText(orderIdText);
        }

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setView(view);

        // An empty listener makes the builder create the Done button; its real handler is
        // installed after show().
        alertDialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Util.hideSoftKeyboard(context, maskedEditText);
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // Replacing the button's listener after show() skips the builder's automatic dismissal, so
        // an invalid entry keeps the dialog open and shows the error.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts exactly 20 characters. For example, 19 characters shows the error, while
                // 20 become "GPA." plus those 20, which is 24 characters in all.
                if (!maskedEditText.getText().toString().isEmpty() && maskedEditText.getText().toString().length() == 20) {
                    String orderId = "GPA." + maskedEditText.getText().toString();
                    // The task receives the activity only through a WeakReference.
                    new GetAdvertisingID(new WeakReference<>(context), orderId, active).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    alertDialog.cancel();
                } else {
                    maskedEditText.setError("Invalid Order ID");
                }
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
