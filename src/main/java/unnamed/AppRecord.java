package unnamed;

/**
 * One app of the home's list (MainActivity.appRecords): its title, package, launch activity, the key
 * of its icon and whether it is an app; AsyncUiTask's dock icon load reads these.
 */
public final class AppRecord {
    public String title;
    public String packageName;
    public String activityName;
    public String iconKey;
    public boolean isApp;
    /** pendAG: the dock slot the record fills ("call", ...: the dock app table's type, as StartupTask's call slot reads it). */
    public String type;
}
