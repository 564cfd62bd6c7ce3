package unnamed;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;

import java.io.File;

/** The backup folder the user granted through the folder picker (a persisted tree permission). */
public final class BackupFolderAccess {
    private BackupFolderAccess() {
    }

    /** The granted tree whose last segment is the backup folder's name, or null. */
    public static Uri getFolder(Context context) {
        String name = DialogUtils.getBackupDir(context).getName();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (permission.isWritePermission() && uri.getPath() != null && new File(uri.getPath()).getName().equals(name)) {
                return uri;
            }
        }
        return null;
    }
}
