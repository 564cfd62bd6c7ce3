/*
 * Passes a binder, temporary directory path and type byte unchanged to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class AppRemoteClient extends BinderBase {
    public AppRemoteClient(IBinder binder, String tmpDir, byte type) {
        super(binder, tmpDir, type);
    }
}
