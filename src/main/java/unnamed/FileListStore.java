package unnamed;

import android.content.SharedPreferences;
import org.json.JSONArray;

/**
 * A stored list of file entries (TaskRunnable 7 appends the loaded entries to loadFiles() and
 * writes the array back under "files"). Where the list is read from and who hears notifyChanged
 * show in no file, so both stay abstract.
 */
public abstract class FileListStore {
    public boolean loading;
    public SharedPreferences preferences;

    public abstract JSONArray loadFiles();

    public abstract void notifyChanged();
}
