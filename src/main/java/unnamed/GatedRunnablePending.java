package unnamed;

// GatedRunnable's first-commit lines that stay out of the build, moved here verbatim. Move them back into
// GatedRunnable.run once they compile, and delete this file once it is empty.
// - mode 0: the theme icon path cache load reads a theme icon table (ThemeIconEntry: packageName, activityName,
//   iconPath) through IconCacheQuery kind 0; the build's AppDatabase has no such table (ThemeAppIconsTable holds a
//   local pack's file names, no activity or path), so its query would be invented SQL; the built
//   LocalThemeIconCache finds icons by file name in the pack folder (no lock/loading/iconPaths).
// (Any other mode, the analytics gate, is back in GatedRunnable.run.)
final class GatedRunnablePending {
    private GatedRunnablePending() {
    }

/*
// ---- run(), mode 0
        if (mode == 0) {
            // The check and set happen together under the lock, so only one load runs at a time. A
            // second caller retries once after 300 ms in mode 1. If the cache is still not
            // initialized then, its action is dropped.
            synchronized (LocalThemeIconCache.lock) {
                if (LocalThemeIconCache.loading) {
                    if (action != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(new GatedRunnable(action, (byte) 1), 300L);
                    }
                    return;
                } else {
                    LocalThemeIconCache.loading = true;
                }
            }

            try {
                List<ThemeIconEntry> icons = (List<ThemeIconEntry>) ToastMaker.runQuery(
                        (AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseProvider().database,
                        true, false, new IconCacheQuery((byte) 0));

                // The map is filled privately and swapped in under the lock, so readers never see
                // a partly built map.
                HashMap newCache = new HashMap<>();
                // Entries with no icon path are skipped. A later entry with no activity name
                // overwrites the package-only key unconditionally.
                for (ThemeIconEntry icon : icons) {
                    if (icon.iconPath != null) {
                        String packageName = icon.packageName;
                        String activityName = icon.activityName;
                        
                        // Store both package-only and package+activity keys
                        if (activityName != null && !activityName.isEmpty()) {
                            // Store with activity-specific key
                            newCache.put(packageName + "/" + activityName, icon.iconPath);
                            // Also store with package-only key as fallback (if not already set)
                            if (!newCache.containsKey(packageName)) {
                                newCache.put(packageName, icon.iconPath);
                            }
                        } else {
                            // Store with package-only key
                            newCache.put(packageName, icon.iconPath);
                        }
                        Log.d("LocalThemeIconLoader", "Cached icon: " + packageName + " (activity: " + activityName + ") -> " + icon.iconPath);
                    }
                }

                synchronized (LocalThemeIconCache.lock) {
                    LocalThemeIconCache.iconPaths = newCache;
                    LocalThemeIconCache.initialized = true;
                    LocalThemeIconCache.loading = false;
                }

                Log.d("LocalThemeIconLoader", "Icon path cache initialized with " + newCache.size() + " entries");

                if (action != null) {
                    new Handler(Looper.getMainLooper()).post(action);
                }

            } catch (Exception e) {
                // initialized is left as it was, and loading is cleared so a later call can retry.
                // The action is still posted so the caller is not left waiting.
                Log.e("LocalThemeIconLoader", "Error initializing icon path cache", e);
                synchronized (LocalThemeIconCache.lock) {
                    LocalThemeIconCache.loading = false;
                }
                if (action != null) {
                    new Handler(Looper.getMainLooper()).post(action);
                }
            }
            return;
        }

*/
}
