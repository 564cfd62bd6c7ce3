package unnamed;

import java.util.ArrayList;

/**
 * Takes a list of home items whose icons were loaded off the main thread (DeferredAction2 case 19,
 * posted by BackgroundTask4's icon load with the items it tried).
 */
public interface ItemListUpdater {
    void applyItems(ArrayList items);
}
