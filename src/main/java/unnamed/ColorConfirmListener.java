package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;

import com.mh.xiaomilauncher.activity.ClockSettingsActivity;

/** OK of the clock colour picker: the picked colour becomes the slot's colour. */
public final class ColorConfirmListener implements DialogInterface.OnClickListener {
    public final ClockSettingsActivity activity;
    public final int slot;
    public final float[] hsv;
    /** 0: the clock's slot; 3 (ActionClickListener4 3): the depth settings' colour, handed to picked. */
    public final byte kind;
    public final Animator2 picked;

    public ColorConfirmListener(ClockSettingsActivity activity, int slot, float[] hsv) {
        this.activity = activity;
        this.slot = slot;
        this.hsv = hsv;
        this.kind = 0;
        this.picked = null;
    }

    public ColorConfirmListener(Animator2 picked, float[] hsv, byte kind) {
        this.activity = null;
        this.slot = 0;
        this.hsv = hsv;
        this.kind = kind;
        this.picked = picked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            picked.accept(Color.HSVToColor(hsv));
            return;
        }
        activity.saveColor(slot, Color.HSVToColor(hsv));
    }
}
