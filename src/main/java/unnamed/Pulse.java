package unnamed;

import android.content.Context;
import android.view.View;

/** Twelve levels that ProgressRing's frame loop (TaskRunner 24) flashes to full. */
public abstract class Pulse extends View {
    public final float[] levels = new float[12];

    public Pulse(Context context) {
        super(context);
    }
}
