package unnamed;

/** Packages of the clock apps whose home icon is drawn as a live clock. */
public final class ClockCatalog {
    public static final String[] packages = {
            "com.android.deskclock", "com.google.android.deskclock", "com.sec.android.app.clockpackage",
            "com.android.alarmclock", "com.miui.clock"};

    private ClockCatalog() {
    }
}
