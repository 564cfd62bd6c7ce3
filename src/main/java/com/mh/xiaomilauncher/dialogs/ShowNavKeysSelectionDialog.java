/*
 * Shows the three navigation modes as a single-choice list with the stored mode preselected. The
 * tapped index goes to ShowNavKeysConfirmationDialog, which does the saving.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.Prefs;

public class ShowNavKeysSelectionDialog {
    private final Activity context;

    public ShowNavKeysSelectionDialog(Activity context) {
        this.context = context;
    }

    public void showDialog(){
        // Order matters: the tapped position becomes the confirmation dialog's type, so positions
        // 0, 1 and 2 must match its cases.
        CharSequence[] data = {"Hide Nav Keys & Status Bar","Show Navigation Keys", "Show Status Bar"};

        int default_option = 0;
        // Maps the stored string back to its list position; for example, a stored "Show Status
        // Bar" checks item 2.
        switch (Prefs.getNavKeysSelection(context)) {
            case "Hide Nav Keys & Status Bar":
                default_option = 0;
                break;
            case "Show Navigation Keys":
                default_option = 1;
                break;
            case "Show Status Bar":
                default_option = 2;
                break;
            default:
                // unknown selection: nothing checked
                default_option = -1;
                break;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        builder.setTitle("Select an Option");
        builder.setSingleChoiceItems(data, default_option, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                new ShowNavKeysConfirmationDialog(context, item).showDialog();

                // The list closes at once, and the choice is saved only if the user confirms in
                // the second dialog.
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
