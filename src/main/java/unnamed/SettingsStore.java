package unnamed;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The file explorer's settings: the activity it reads preferences through, the internal storage
 * root and the stored sort choice ("sort.field": name, mtime or size).
 */
public final class SettingsStore {
    public final byte kind;
    public final boolean flag;
    /** The explorer's activity; set right after construction. */
    public Object host;

    public SettingsStore(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public File getRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    public File getRootDirectory() {
        return getRootDir();
    }

    /** 1 name, 2 date modified, 3 size. */
    public int getSortField() {
        String field = PreferenceManager.getDefaultSharedPreferences((Context) host).getString("sort.field", "name");
        return "mtime".equals(field) ? 2 : "size".equals(field) ? 3 : 1;
    }

    public int getSortMode() {
        return getSortField();
    }
}
