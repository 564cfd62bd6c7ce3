package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Gives the typed-place dialog's OK its work once the dialog shows: the coordinates must be
 * numbers within ±90 and ±180, else the dialog stays open; a valid place is saved (a blank name
 * marks it unnamed), the dialog closes and onChange runs.
 */
public final class PlaceDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialogHolder dialog;
    public final TextInputLayout latField;
    public final TextInputLayout lonField;
    public final Context context;
    public final TextInputLayout nameField;
    public final Runnable onChange;

    public PlaceDialogShowListener(AlertDialogHolder dialog, TextInputLayout latField, TextInputLayout lonField, Context context, TextInputLayout nameField, Runnable onChange) {
        this.dialog = dialog;
        this.latField = latField;
        this.lonField = lonField;
        this.context = context;
        this.nameField = nameField;
        this.onChange = onChange;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((View v) -> {
            Double lat = NumberFormatter.parseDouble(latField.getEditText().getText());
            Double lon = NumberFormatter.parseDouble(lonField.getEditText().getText());
            if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) return;
            String name = nameField.getEditText().getText().toString().trim();
            CompatUtils.savePrayerPlace(context, name, lat, lon, name.isEmpty());
            dialog.dismiss();
            onChange.run();
        });
    }
}
