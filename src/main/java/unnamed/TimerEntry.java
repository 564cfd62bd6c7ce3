package unnamed;

/** One named timer of the timers tool; it ends durationMillis after it is started. */
public final class TimerEntry {
    public long id;
    public String name;
    public long durationMillis;
    public long endAt;
    public boolean alerted;

    public void start(long now) {
        endAt = now + durationMillis;
        alerted = false;
    }

    /** Time left at now, never below 0. */
    public long remaining(long now) {
        return Math.max(0L, endAt - now);
    }
}
