package unnamed;

/** One scheduled reminder of AppReminders: fires at time, then every repeat ms when repeat > 0. */
public final class Reminder {
    public final String key;
    public final long time;
    public final String title;
    public final String message;
    public final long repeat;
    /** The IconKind name of the tool the notification opens. */
    public final String extra;

    public Reminder(String key, long time, String title, String message, long repeat, String extra) {
        this.key = key;
        this.time = time;
        this.title = title;
        this.message = message;
        this.repeat = repeat;
        this.extra = extra;
    }
}
