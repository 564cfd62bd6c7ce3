/*
 * Callback that receives a RemotePayload; as an IInterface, each implementation must also supply
 * asBinder().
 */
package unnamed;

import android.os.IInterface;

public interface RemoteListener extends IInterface {
    void onPayload(final RemotePayload payload);
}
