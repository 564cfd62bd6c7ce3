package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The shadow puzzle's view: SwitchTask2 27 loads a ShadowData into it for the current load token; no file
 * shows its clock or drawing.
 */
public abstract class ShadowView extends View {
    public int loadToken;
    public boolean[] cells;
    public int[] rows;
    public int[] columns;
    public int[] values;
    public int size;
    public boolean loaded;
    public long startTime;

    public ShadowView(Context context) {
        super(context);
    }

    public abstract long now();
}
