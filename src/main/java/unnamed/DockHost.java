package unnamed;

/**
 * What a HomeDock reports to (HomeDock.host): the activity side that loads the dock's icons, saves
 * its items and opens the apps (MainActivityCallbacks).
 */
public interface DockHost {
}
