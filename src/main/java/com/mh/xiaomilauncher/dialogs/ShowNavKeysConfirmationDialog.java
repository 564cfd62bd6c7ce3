/*
 * Asks the user to confirm a navigation-key or status-bar mode change and, on Yes, stores the
 * chosen mode as a preference string. The integer type picks both the prompt and the stored
 * string: 0 hides nav keys and status bar, 1 shows navigation keys, and 2 shows the status bar.
 * ShowNavKeysSelectionDialog creates it with the tapped item index, so these indices must stay
 * aligned with that list's order and labels.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.Prefs;

public class ShowNavKeysConfirmationDialog {

    private final Activity context;
    /**
     * Index from the selection list. A value outside 0 to 2 leaves msg null, so the dialog shows
     * no message and Yes only sets the refresh flag.
     */
    private final int which_type;
    private String msg;

    public ShowNavKeysConfirmationDialog(Activity context, int which_type) {
        this.context = context;
        this.which_type = which_type;
    }

    public void showDialog() {
        switch (which_type){
            case 0:
                msg = context.getString(R.string.do_you_want_to_disable_nav_keys);

                break;
            case 1:
                msg = context.getString(R.string.do_you_want_to_enable_nav_keys);

                break;
            case 2:
                msg = context.getString(R.string.do_you_want_to_enable_status_bar);
                break;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        builder.setTitle(context.getString(R.string.confirmation));
        builder.setIcon(R.drawable.warning).setMessage(msg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The refresh flag is raised before the selection is stored. The stored strings
                // must match the cases ShowNavKeysSelectionDialog switches on, or its preselection
                // falls to none.
                Prefs.setRefreshGrid(context, true);
                switch (which_type){
                    case 0:
                        Prefs.setNavKeysSelection(context, "Hide Nav Keys & Status Bar");

                        break;
                    case 1:
                        Prefs.setNavKeysSelection(context, "Show Navigation Keys");

                        break;
                    case 2:
                        Prefs.setNavKeysSelection(context, "Show Status Bar");
                        break;
                }

                Prefs.setRefreshGrid(context, true);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.create().show();
    }
}
