/*
 * Wraps an AtomicBoolean. The byte constructor starts it false for every byte value, and the
 * boolean constructor uses the given value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flag {
    public final AtomicBoolean flag;

    public Flag(byte b) {
        switch (b) {
            case 2:
                this.flag = new AtomicBoolean(false);
                return;
            default:
                this.flag = new AtomicBoolean(false);
                return;
        }
    }

    public Flag(boolean z) {
        this.flag = new AtomicBoolean(z);
    }
}
