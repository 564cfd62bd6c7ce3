/*
 * Lets the user pick a grid size for the app drawer or the desktop from the grid_size string
 * array. A changed choice goes to ChangeGridSizeConfirmationDialog together with the caller's
 * OKCallback. The confirmation key decides which saved position is preselected and which title is
 * shown. This class writes no preference itself.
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

public class GridSizeDialog {
    private final Activity context;
    private final OKCallback okCallback;
    private final String confirmation;
    /**
     * The preselected index. It stays 0, and the title stays empty, when confirmation matches
     * neither key.
     */
    int pos = 0;

    public GridSizeDialog(Activity context, String confirmation, OKCallback okCallback) {
        this.context = context;
        this.confirmation = confirmation;
        this.okCallback = okCallback;
    }

    public void showDialog() {
        final MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        String title = "";
        switch (confirmation) {
            case "_drawer_grid_view_confirmation":
                pos = Prefs.getAppDrawerGridPos(context);
                title = "Select App Drawer Grid View Size";
                break;
            case "grid_view_confirmation":
                pos = Prefs.getGridPos(context);
                title = "Select Desktop Grid View Size";
                break;
        }
        alert.setTitle(title);

        alert.setSingleChoiceItems(context.getResources().getStringArray(R.array.grid_size), pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Tapping the size that is already selected just closes the list. A different
                // index opens the confirmation dialog, which receives the new index and the same
                // key.
                if (pos != item) {
                    new ChangeGridSizeConfirmationDialog(context, item, confirmation, okCallback).showDialog();
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert1 = alert.create();
        alert1.show();
    }
}
