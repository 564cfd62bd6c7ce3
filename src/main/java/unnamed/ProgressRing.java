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
    // pendO: TaskRunner 24's frame loop, which redraws ringView when pendingIndex changes and
    // flashes the pulse levels whose mask has that index's bit.
    public boolean active;
    public int lastIndex = -1;
    public int pendingIndex = -1;
    public View ringView;
    public Pulse pulse;
    public int[] masks = new int[12];

    public ProgressRing(Context context) {
        super(context);
    }
}
