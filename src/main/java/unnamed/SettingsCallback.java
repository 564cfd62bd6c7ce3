package unnamed;

/**
 * One gesture's stored action as the home-screen settings read and write it: the gesture, the
 * action type ("app", "shortcut" or "function"), the function name (action) or the app's label,
 * its package and activity (className) and the user it belongs to. The gesture table keeps it as a
 * GestureDataTable row (AppDatabase.findGesture).
 */
public final class SettingsCallback {
    public String packageName;
    public String gesture;
    public String type;
    public String action;
    public String className;
    public String label;
    public String icon;
    public String userId;

    public void set(String packageName, String gesture, String type, String action, String className, String label, String icon, String userId) {
        this.packageName = packageName;
        this.gesture = gesture;
        this.type = type;
        this.action = action;
        this.className = className;
        this.label = label;
        this.icon = icon;
        this.userId = userId;
    }
}
