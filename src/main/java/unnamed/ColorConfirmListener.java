package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;

import com.mh.xiaomilauncher.activity.ClockSettingsActivity;

/** OK of the clock colour picker: the picked colour becomes the slot's colour. */
public final class ColorConfirmListener implements DialogInterface.OnClickListener {
    public final ClockSettingsActivity activity;
    public final int slot;
    public final float[] hsv;

    public ColorConfirmListener(ClockSettingsActivity activity, int slot, float[] hsv) {
        this.activity = activity;
        this.slot = slot;
        this.hsv = hsv;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveColor(slot, Color.HSVToColor(hsv));
    }
}
