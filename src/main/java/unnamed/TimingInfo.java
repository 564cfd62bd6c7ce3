/*
 * Holds a position, a playback speed and a duration. The no-argument constructor fills them with
 * Long.MIN_VALUE + 1 and -Float.MAX_VALUE.
 */
package unnamed;

public final class TimingInfo {

    public long positionUs;

    public float playbackSpeed;

    public long durationUs;

    public TimingInfo() {


        this.positionUs = -9223372036854775807L;
        this.playbackSpeed = -3.4028235E38f;
        this.durationUs = -9223372036854775807L;
    }

    /**
     * The int argument is ignored, and every field keeps its default of zero.
     */
    public TimingInfo(int i) {}
}
