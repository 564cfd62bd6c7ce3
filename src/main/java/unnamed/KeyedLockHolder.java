/*
 * Gives every holder built with the same key the same ReentrantLock, kept in a static map that is
 * read and filled under MUTEX so two threads cannot create separate locks for one key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLockHolder {
    public static final LockMonitor MUTEX = new LockMonitor((byte) 25);
    public static final LinkedHashMap LOCKS = new LinkedHashMap();
    public final ReentrantLock lock;
    public final HomeScreenController backend;

    public KeyedLockHolder(String key, boolean withBackend) {
        ReentrantLock lock;
        synchronized (MUTEX) {
            Object lockObject = LOCKS.get(key);
            if (lockObject == null) {
                lockObject = new ReentrantLock();
                LOCKS.put(key, lockObject);
            }
            lock = (ReentrantLock) lockObject;
        }
        this.lock = lock;
        // A HomeScreenController for the key is made only when withBackend is true; otherwise
        // backend is null.
        this.backend = withBackend ? new HomeScreenController(key) : null;
    }
}
