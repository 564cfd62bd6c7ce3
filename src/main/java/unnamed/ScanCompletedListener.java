package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Media-scan callback: 0 after a paste batch, 1 after a single file. */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final byte kind;

    public ScanCompletedListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(kind == 0 ? "yt6" : "Util", "Scanned " + path);
    }
}
