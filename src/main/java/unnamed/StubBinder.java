/*
 * An abstract Binder that also implements BinderInterface, with defaultFlags fixed at 0.
 */
package unnamed;

import android.os.Binder;

public abstract class StubBinder extends Binder implements BinderInterface {
    public static final int defaultFlags = 0;
}
