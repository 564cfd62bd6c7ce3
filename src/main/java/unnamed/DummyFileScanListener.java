package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** After the placeholder in a new folder is scanned, removes it and scans its path again. */
public final class DummyFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;
    public final File file;

    public DummyFileScanListener(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        //noinspection ResultOfMethodCallIgnored
        file.delete();
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
    }
}
