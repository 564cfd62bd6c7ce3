/*
 * Asks for a numeric PIN and compares it with the one stored under "hideAppPin". A match applies a
 * toggle change: either the show-hidden-apps setting (plus an app reload flag) or the file-manager
 * lock. The caller passes a ToggleButton it has already flipped, together with the new state. On a
 * wrong PIN or Cancel, the button is set back to the opposite of that state, so the visible toggle
 * matches what was actually saved.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import unnamed.PreferenceHelper;

public class TakePinToShowHiddenApps {
    private final Activity context;
    private final SharedPreferences sharedPreferences;
    private final ToggleButton checkBox;
    /**
     * Chooses which setting a correct PIN updates: true for showing hidden apps, false for locking
     * the file manager.
     */
    private final boolean isHideApps;
    /**
     * The state the toggle was flipped to; it is saved on success and inverted to undo the flip
     * otherwise.
     */
    private final boolean isChecked;
    private final String msg;

    public TakePinToShowHiddenApps(Activity context, SharedPreferences sharedPreferences, ToggleButton checkBox, boolean isHideApps, String msg, boolean isChecked) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.checkBox = checkBox;
        this.isHideApps = isHideApps;
        this.isChecked = isChecked;
        this.msg = msg;
    }

    public void showDialog() {


        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        dialogBuilder.setTitle("Enter Pin");
        dialogBuilder.setMessage(msg);
        dialogBuilder.setIcon(R.drawable.lock_file_manager);

        View dialogView = context.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
        final EditText et_userName = dialogView.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        // Masked digit entry of at most five characters, compared as an exact string against the
        // stored PIN.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        et_userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exact string comparison; for example, a stored "1234" matches only "1234" and
                // not "01234".
                if (sharedPreferences.getString("hideAppPin", "").equals(et_userName.getText().toString())) {
                    if (isHideApps) {
                        PreferenceHelper.setShowHiddenApp(context, isChecked);
                        PreferenceHelper.setReloadApps(context, true);
                    } else {
                        PreferenceHelper.setLockFileManager(context, isChecked);
                    }
                    dialog.cancel();
                } else {

                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                        Toast.makeText(context, "Pin is incorrect", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes on OK either way, because the builder's buttons dismiss
                    // it; a wrong PIN only reverts the toggle.
                    checkBox.setChecked(!isChecked);
                }
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkBox.setChecked(!isChecked);
                dialog.cancel();
            }
        });

        dialogBuilder.create().show();
    }
}
