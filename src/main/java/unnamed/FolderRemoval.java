package unnamed;

/**
 * The newer home's removal of a folder (DispatchTask2 11, then 10): the folder's item, who is told to refresh
 * afterwards (none when null) and the activity. The home's folder menu Remove makes one
 * (DesktopView.removeItem: the page's refresh is the listener).
 */
public final class FolderRemoval {
    public Object item;
    public Object listener;
    public Object activity;
}
