/*
 * run switches on kind. For kind 23 it casts target to RecorderPage and data to a short array, and
 * passes them with count and rate to onRecorded; any other kind does nothing.
 */
package unnamed;

/** Hands a recorder page the samples its loop read (SolverTask kind 16 posts kind 23). */
public final class MultiTask implements Runnable {
    public final Object target;
    public final Object data;
    public final int count;
    public final int rate;
    public final byte kind;

    public MultiTask(Object target, Object data, int count, int rate, byte kind) {
        this.target = target;
        this.data = data;
        this.count = count;
        this.rate = rate;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                ((RecorderPage) target).onRecorded((short[]) data, count, rate);
                break;
        }
    }
}
