/*
 * Asks the user to confirm a grid-size change or a desktop refresh, taking title and message from
 * the confirmation key. On Yes, the grid position is saved to Prefs for the desktop or the app
 * drawer, and the OKCallback runs. No only closes the dialog.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.callbacks.OKCallback;
import com.mh.xiaomilauncher.util.Prefs;

public class ChangeGridSizeConfirmationDialog {

    private final int pos;
    private final Activity context;
    private final String confirmation;
    private final OKCallback okCallback;
    /**
     * Set inside the switch in showDialog; it stays null for a key not matched there.
     */
    private String title;

    public ChangeGridSizeConfirmationDialog(Activity context, int pos, String confirmation, OKCallback okCallback) {
        this.context = context;
        this.pos = pos;
        this.confirmation = confirmation;
        this.okCallback = okCallback;
    }

    public void showDialog() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        // An unmatched confirmation key leaves message empty, and Yes then does nothing but close
        // the dialog.
        String message = "";
        switch (confirmation) {
            case "grid_view_confirmation":
                message = context.getString(R.string.do_you_want_to_change_grid_size);
                title = context.getString(R.string.confirm_grid_size);
                break;
            case "refresh_grid_view_confirmation":
                title = context.getString(R.string.confirm_refresh_desktop);
                message = context.getString(R.string.do_you_want_to_refresh_desktop);
                break;
            case "_drawer_grid_view_confirmation":
                message = context.getString(R.string.do_you_want_to_change_drawer_grid_size);
                title = context.getString(R.string.confirm_grid_size);
                break;
        }

        builder.setTitle(title);
        builder.setIcon(R.drawable.warning).setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                switch (confirmation) {
                    case "grid_view_confirmation":
                    // A desktop refresh takes the same path as a grid change: it stores pos and
                    // raises the refresh flag. So pos must also be a valid grid position for the
                    // refresh key.
                    case "refresh_grid_view_confirmation":
                        Prefs.setGridPos(context, pos);
                        Prefs.setRefreshGrid(context, true);
                        okCallback.onOk();
                        break;
                    case "_drawer_grid_view_confirmation":
                        // The drawer case saves only the drawer grid position and sets no refresh
                        // flag.
                        Prefs.setAppDrawerGridPos(context, pos);
                        okCallback.onOk();
                        break;
                }
                // The dialog is cancelled only after the prefs are written and the callback has
                // run.
                dialog.cancel();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
