package unnamed;

import android.content.Context;
import android.view.View;

/** The picker DeferredAction 16 closes and selects a value in (one of its first count values, else the first). */
public abstract class PickerView extends View {
    public int targetId;
    public boolean open;
    public int[] values;
    public int count;

    public PickerView(Context context) {
        super(context);
    }

    public abstract void select(int value);
}
