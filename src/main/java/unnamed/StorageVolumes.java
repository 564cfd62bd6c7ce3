/*
 * Turns each persisted document-tree grant into a StorageVolume by resolving its URI to a file
 * path. Grants whose URI UriUtils.getPath cannot resolve are dropped, and a volume counts as
 * accessible only when its grant includes write permission.
 */
package unnamed;

import android.content.Context;
import android.content.UriPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The storage roots reached through persisted document-tree grants (SD card, USB, Android 11+ folders). */
public final class StorageVolumes {
    private StorageVolumes() {
    }

    public static List<StorageVolume> getVolumes(Context context) {
        ArrayList<StorageVolume> volumes = new ArrayList<>();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            String path = UriUtils.getPath(context, permission.getUri());
            if (path != null) {
                volumes.add(new StorageVolume(new File(path), permission.getUri(), permission.isWritePermission()));
            }
        }
        return volumes;
    }
}
