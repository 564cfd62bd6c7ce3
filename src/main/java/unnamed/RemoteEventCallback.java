/*
 * Binder interface that delivers a SessionEvent to a listener through onEvent.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteEventCallback extends IInterface {
    void onEvent(SessionEvent sessionEvent);
}
