package unnamed;

import android.widget.FrameLayout;

/**
 * The home tip bubble's runnables (TaskHolder kind 7): 0 ends the fade-out of dismiss(true) by
 * taking the tip's view off its parent; 1 is the auto-dismiss posted 15 s after the tip shows.
 */
public final class HolderRunnable implements Runnable {
    public final TaskHolder holder;
    public final byte kind;

    public HolderRunnable(TaskHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((FrameLayout) holder.secondary).removeView((FrameLayout) holder.primary);
        } else {
            holder.dismiss(true);
        }
    }
}
