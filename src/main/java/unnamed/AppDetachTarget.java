package unnamed;

/** What the application releases when its view leaves the window (ViewAttachListener kind 13, FileExplorerApp.releaseTarget). */
public interface AppDetachTarget {
}
