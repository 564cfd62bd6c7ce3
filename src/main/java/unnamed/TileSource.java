package unnamed;

import java.io.File;

/** The source whose tiles DeferredAction 2 loads off the main thread and hands to GuardedRunnable 7. */
public interface TileSource {
    File getTile(int index);
}
