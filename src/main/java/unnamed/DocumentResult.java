package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * The outcome of a DocumentTask: status 0 unset, 1 done, 2 failed, 3 cancelled; a failed or
 * cancelled job's partly written output is deleted.
 */
public class DocumentResult {
    public int status;
    public boolean cancelled;
    public int messageRes;
    public Uri outputUri;
    public ContentResolver contentResolver;
}
