package unnamed;

/**
 * The newer home's removal of a folder (DispatchTask2 11, then 10): the folder's item, who is told to refresh
 * afterwards (none when null) and the activity. Nothing in the build makes one; the built home removes a
 * folder through DesktopView.removeItem (ViewItemDAO.deleteAppFolder, of which case 11 is a second rendering).
 */
public final class FolderRemoval {
    public Object item;
    public Object listener;
    public Object activity;
}
