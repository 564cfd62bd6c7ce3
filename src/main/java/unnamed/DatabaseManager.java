package unnamed;

/**
 * The newer home's removal of one item (DispatchTask2 0): the item, the activity it shows in and the dialog
 * shown meanwhile (the first commit's TaskRunner default dismisses it). Nothing in the build makes one; the
 * built home removes an item through DesktopView.removeItem.
 */
public final class DatabaseManager {
    public Object item;
    public Object host;
    public Object dialog;
}
