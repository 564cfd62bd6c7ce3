/*
 * Turns a URI into a filesystem path. File URIs give their path directly. Only external-storage
 * provider document or tree URIs are mapped, by splitting the document id into a volume and a
 * relative path; a null or any other URI yields null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/** Maps a file or external-storage document/tree URI back to its file path; null when it has none. */
public final class UriUtils {
    private UriUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String docId;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            docId = DocumentsContract.getDocumentId(uri);
        } else if (DocumentsContract.isTreeUri(uri)) {
            docId = DocumentsContract.getTreeDocumentId(uri);
        } else {
            return null;
        }
        // Example: the id primary:Download/a.zip gives volume primary and rest Download/a.zip, so
        // the path is the external storage directory plus Download/a.zip. An id without a colon
        // names only the volume's root.
        int colon = docId.indexOf(':');
        String volume = colon < 0 ? docId : docId.substring(0, colon);
        String rest = colon < 0 ? "" : docId.substring(colon + 1);
        // Volumes other than primary map to a folder named by the volume id under /storage.
        File root = "primary".equalsIgnoreCase(volume) ? Environment.getExternalStorageDirectory() : new File("/storage/" + volume);
        return rest.isEmpty() ? root.getAbsolutePath() : new File(root, rest).getAbsolutePath();
    }
}
