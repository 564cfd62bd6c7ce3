package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A ring that shows progress (AnimatorEndListener's ring kind: when its animation ends the ring is
 * full, progress 1, and shows its target). Written from that case; nothing builds one yet.
 */
public class ProgressRing extends View {
    public float progress;
    public float displayProgress;
    public float targetProgress;

    public ProgressRing(Context context) {
        super(context);
    }
}
