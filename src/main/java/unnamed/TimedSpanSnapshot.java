/*
 * Immutable copy of a TimedSpanBuilder taken at construction, storing the start time and a
 * duration instead of the end time; start 1000 and end 1250 give durationMs 250.
 */
package unnamed;

public final class TimedSpanSnapshot {

    public final long durationMs;
    public final int rank;
    public final int code;
    public final int priority;
    public final byte kind;
    public final int flags;
    public final boolean enabled;

    public final String title;

    public final String source;

    public final String owner;

    public final String label;

    public final String subtitle;

    public final String summary;

    public final String tag;

    public final long startTime;

    public TimedSpanSnapshot(TimedSpanBuilder data) {
        this.priority = data.priority;
        // Computed once here, so later changes to the builder's times do not reach this snapshot.
        this.durationMs = data.endTime - data.startTime;
        this.enabled = data.enabled;
        this.kind = data.kind;
        this.flags = data.flags;
        this.code = data.code;
        this.title = data.title;
        this.subtitle = data.subtitle;
        this.summary = data.summary;
        this.label = data.label;
        this.rank = data.rank;
        this.tag = data.tag;
        this.source = data.source;
        this.owner = data.owner;
        this.startTime = data.startTime;
    }
}
