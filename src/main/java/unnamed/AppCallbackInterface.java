/*
 * Binder interface contract that exposes a name string and an integer version.
 */
package unnamed;

import android.os.IInterface;

public interface AppCallbackInterface extends IInterface {

    String getName();

    int getVersion();

}
