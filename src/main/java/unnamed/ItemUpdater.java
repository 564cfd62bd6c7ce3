package unnamed;

import java.util.ArrayList;

/** Takes a freshly loaded item list (DispatchRunnable 3 hands it over); no file shows what it does with it. */
public interface ItemUpdater {
    void applyItems(ArrayList items);
}
