/*
 * Shows an acknowledgement after the user's ad consent choice, with wording picked by whether
 * non-personalized ads were chosen. The constructor stores the host activity and that choice, and
 * showDialog builds a themed alert from them, shows it and then wires its dismiss handling.
 * Closing the alert lets a MainActivity host continue through setFlags.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

public class ConsentDialog {
    private final Activity context;
    private final boolean isNonPersonalizedAds;

    public ConsentDialog(Activity context, boolean isNonPersonalizedAds) {
        this.context = context;
        this.isNonPersonalizedAds = isNonPersonalizedAds;
    }

    public void showDialog() {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        String title;
        String message;
        // A true flag gives the non-personalized wording; false gives the text about withdrawing
        // consent later.
        if (isNonPersonalizedAds) {
            title = "No Problem";
            message = "AdMob (including partners) won't collect your data through this app for personalized app experience.";
        } else {
            title = "Great";
            message = "If you ever change your mind, you can withdraw your consent in the app settings at any time.";
        }
        builder.setTitle(title);

        // Back press and outside taps cannot close it, so the Close button is the only way out.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Cancelling also dismisses the dialog, so the dismiss listener below
                        // runs.
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        // Skipped for a finishing activity, since its window can no longer host a dialog; any
        // failure from show is only printed.
        if (!context.isFinishing()) {
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attaching after show still works, because dismissal can only come later from the Close
        // button.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (context instanceof MainActivity) ((MainActivity) context).setFlags();
            }
        });
    }
}
