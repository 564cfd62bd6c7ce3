/*
 * Binder interface a client implements to receive intents, revocations and package signature
 * checks.
 */
package unnamed;

import android.os.IInterface;

public interface ClientCallbackInterface extends IInterface {
    boolean onIntent(EventContext context, IntentPayload intent);

    void onRevoked(EventContext context);

    boolean verifyPackage(EventContext context, String packageName, String signature);
}
