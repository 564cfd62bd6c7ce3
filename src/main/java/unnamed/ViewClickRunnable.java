package unnamed;

import android.view.View;

/** The first breadcrumb of a known place: acts as a tap on that place's row. */
public final class ViewClickRunnable implements Runnable {
    private final View target;
    private final byte kind;

    public ViewClickRunnable(View target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.performClick();
    }
}
