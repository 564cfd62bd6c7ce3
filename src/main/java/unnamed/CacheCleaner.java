package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Drops one cached entry by its name (LauncherTask 18: the ads' cached response and promotion once
 * the ads are gone). No file shows the ads writing them, so the entry is the file of that name in
 * the app's cache directory; a missing one is nothing to drop.
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void delete(Context context, String name) {
        new File(context.getCacheDir(), name).delete();
    }
}
