package unnamed;

import java.util.HashMap;

/** The watch faces known to the home by their url: a name and, where one is sold for a watch, its link. */
public final class WatchFaceStore {
    public final HashMap<String, String> names = new HashMap<>();
    public final HashMap<String, String> watchLinks = new HashMap<>();
}
