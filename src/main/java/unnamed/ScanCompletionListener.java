package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * After the placeholder in a new folder is scanned (DeferredTaskRunner 27), removes it, through the granted
 * document where it was made through one, and scans its path again, as DummyFileScanListener does for a
 * placeholder made directly.
 */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DocumentFile document;
    public final File file;
    public final Activity activity;

    public ScanCompletionListener(DocumentFile document, File file, Activity activity) {
        this.document = document;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (document != null) {
            document.delete();
        } else {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
    }
}
