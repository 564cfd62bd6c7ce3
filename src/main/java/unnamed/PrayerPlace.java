package unnamed;

/** The place prayer and sun times are computed for. */
public final class PrayerPlace {
    public String name = "";
    /** The place came from a location fix and has no name. */
    public boolean nameUnknown;
    public double latitude;
    public double longitude;
}
