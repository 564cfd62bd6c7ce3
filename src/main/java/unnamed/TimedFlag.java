/*
 * An immutable pair of a boolean flag and the long timestamp set with it.
 */
package unnamed;

public final class TimedFlag extends StateSignal {

    public final boolean active;

    public final long timestamp;

    public TimedFlag(boolean active, long timestamp) {
        this.timestamp = timestamp;
        this.active = active;
    }
}
