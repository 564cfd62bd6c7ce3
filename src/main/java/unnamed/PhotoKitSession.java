package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import java.io.File;

/**
 * The photo kit page's working session: busy while pictures are written, with a progress line
 * (BackgroundTask2 16 clears busy and updates it before sharing), and nine picture slots kept as
 * files in workDir with their names in prefs (BackgroundTask2 17 imports opened pictures into them).
 * Where a slot's file lies and how the grid is redrawn and saved show in no file, so those stay
 * abstract.
 */
public abstract class PhotoKitSession {
    public boolean busy;
    public final Bitmap[] slotBitmaps = new Bitmap[9];
    public File workDir;
    public SharedPreferences prefs;

    public abstract void updateProgress();

    public abstract File slotFile(int slot);

    public abstract void reloadSlots();

    public abstract void refreshGrid();

    public abstract void saveState();
}
