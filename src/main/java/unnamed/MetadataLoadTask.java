package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.mh.xiaomilauncher.model.FileListEntry;

/**
 * Loads a row's icon off the UI thread: 0 an APK's own app icon (from its path). 1 (audio, by name)
 * keeps the music icon set by the adapter. BackgroundTask2 8 sets the icon only while the row still shows the entry.
 */
public final class MetadataLoadTask implements Runnable {
    public final FileListAdapter adapter;
    public final String path;
    public final ExplorerViewHolder holder;
    public final FileListEntry entry;
    public final byte kind;

    public MetadataLoadTask(FileListAdapter adapter, String path, ExplorerViewHolder holder, FileListEntry entry, byte kind) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        Activity activity = adapter.activity;
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        Drawable icon = app.loadIcon(pm);
        activity.runOnUiThread(new BackgroundTask2(adapter, holder, entry, icon, (byte) 8));
    }
}
