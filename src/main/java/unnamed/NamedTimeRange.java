/*
 * Immutable holder pairing a name with a start and end time; the constructor takes both times
 * first and the name last.
 */
package unnamed;

/**
 * Named time range
 */
public final class NamedTimeRange {
    public final String name;
    public final long startTime;
    public final long endTime;


    public NamedTimeRange (final long startTime, final long endTime, final String name) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }


}
