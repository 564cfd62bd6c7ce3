/*
 * Holds a KeyedLoader and a key so that the load can run later as a Callable. Both switch branches
 * call target.load(key), so every type value gives the same result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    public final byte type;
    public final KeyedLoader target;
    public final String key;

    public DeferredCall(KeyedLoader target, String key, byte type) {
        this.type = type;
        this.target = target;
        this.key = key;
    }

    @Override
    public final Object call() {
        byte type = this.type;
        String key = this.key;
        KeyedLoader dataSource = this.target;
        switch (type) {
            case 0:
                return dataSource.load(key);
            default:
                return dataSource.load(key);
        }
    }
}
