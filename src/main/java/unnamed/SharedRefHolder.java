/*
 * Holds two shared AtomicReference slots that start empty and can be read or swapped atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedRefHolder {
    public static final AtomicReference primaryRef = new AtomicReference();
    public static final AtomicReference secondaryRef = new AtomicReference();

    static {
        new AtomicBoolean();
    }
}
