/*
 * Resolves a dock item's icon: get checks the dock's drawableCache and calls load only on a miss,
 * storing what it gets; load picks a bundled drawable by type or asks the PackageManager.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * The icon of one dock item: the bundled picture of a fixed shortcut, or the app's own icon, kept
 * in the dock's drawableCache until the dock drops its caches (setItems, refreshIcons).
 */
public final class DockItemIconSource {
    public final HomeDock dock;
    public final DockItem2 item;

    public DockItemIconSource(HomeDock dock, DockItem2 item) {
        this.dock = dock;
        this.item = item;
    }

    @SuppressWarnings("unchecked")
    public Drawable get() {
        // The cache is keyed by this item object; a missing entry or a non-Drawable value falls
        // through to loading.
        Object cached = dock.drawableCache.get(item);
        if (cached instanceof Drawable) return (Drawable) cached;
        Drawable icon = load(dock.getContext(), item);
        // A null icon is not cached, so the next call tries again.
        if (icon != null) dock.drawableCache.put(item, icon);
        return icon;
    }

    public static Drawable load(Context context, DockItem2 item) {
        switch (item.type) {
            case 1: return context.getDrawable(R.drawable.phone);
            case 2: return context.getDrawable(R.drawable.sms);
            case 3: return context.getDrawable(R.drawable.google_chrome);
            case 4: return context.getDrawable(R.drawable.camera);
            case 5: return context.getDrawable(R.drawable.file_manager_icon);
            case 8: return context.getDrawable(R.drawable.mi_dock_apps);
        }
        // Every type other than 1 to 5 and 8, apps included, is looked up by package.
        PackageManager pm = context.getPackageManager();
        try {
            if (item.className != null && !item.className.isEmpty()) {
                return pm.getActivityIcon(new ComponentName(item.packageName, item.className));
            }
            return pm.getApplicationIcon(item.packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
