package unnamed;

/**
 * The newer home's removal of one item (DispatchTask2 0): the item, the activity it shows in and the dialog
 * shown meanwhile (the first commit's TaskRunner default dismisses it). Nothing in the build makes one: case 0
 * deletes the item's row, and the built home's cells are its page's rows in id order (an "AppEmpty" row keeps a
 * cell), so the built home empties the row instead (DesktopView.removeItem).
 */
public final class DatabaseManager {
    public Object item;
    public Object host;
    public Object dialog;
    /** The hidden-apps store DeferredTaskRunner 20 updates (a HiddenAppsStore). */
    public Object store;
}
