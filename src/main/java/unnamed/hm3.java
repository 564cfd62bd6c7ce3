/*
 * Holds a current jm3 in a volatile field that is read and swapped through Unsafe at an offset
 * looked up once at class load. Methods a, b and d each call the current jm3 and, when it reports
 * it cannot go on, swap the field to the object returned by its c() and try again, while c reports
 * a count taken from the current object's packed state word. The inner compare-and-swap loops stop
 * when this thread wins or another thread has already replaced the field, so racing threads
 * advance the field once per observed object.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class hm3 {
    public static final long a;
    private volatile Object _cur$volatile;

    static {
        Class<hm3> queueClass = hm3.class;
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            Field field = queueClass.getDeclaredField("_cur$volatile");
            a = unsafe.objectFieldOffset(field);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public hm3() {
        this._cur$volatile = new jm3(8, false);
    }

    public final boolean a(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = a;

            jm3 queueState = (jm3) unsafe.getObjectVolatile(this, offset);

            // A result of 0 returns true, 1 moves the field to queueState.c() and retries, 2
            // returns false, and any other value simply retries.
            int result = queueState.a(runnable);

            if (result == 0) {
                return true;
            }
            if (result == 1) {
                jm3 next = queueState.c();
                while (true) {
                    Unsafe retryUnsafe = UnsafeAccess.UNSAFE;
                    if (retryUnsafe.compareAndSwapObject(this, a, queueState, next)
                            || retryUnsafe.getObjectVolatile(this, offset) != queueState) {
                        break;
                    }
                }
            }
            if (result == 2) {
                return false;
            }
        }
    }

    public final void b() {
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = a;

            jm3 queueState = (jm3) unsafe.getObjectVolatile(this, offset);
            // Repeats until the current object's b() returns true, advancing past each one that
            // returns false.
            if (queueState.b()) {
                return;
            }
            jm3 next = queueState.c();
            while (true) {
                Unsafe retryUnsafe = UnsafeAccess.UNSAFE;
                if (retryUnsafe.compareAndSwapObject(this, a, queueState, next)
                        || retryUnsafe.getObjectVolatile(this, offset) != queueState) {
                    break;
                }
            }
        }
    }

    public final int c() {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long offset = a;
        jm3 queueState = (jm3) unsafe.getObjectVolatile(this, offset);
        // The state word is read with a volatile load; the final mask keeps the difference within
        // 30 bits and non-negative.
        long state = UnsafeAccess.UNSAFE.getLongVolatile(queueState, jm3.g);
        // difference of the two 30-bit counters packed into the state word
        return 1073741823 & (((int) ((state & 1152921503533105152L) >> 30)) - ((int) (1073741823 & state)));
    }

    public final Object d() {
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = a;

            jm3 queueState = (jm3) unsafe.getObjectVolatile(this, offset);

            Object element = queueState.d();

            // jm3.e is compared by identity as a marker; on seeing it the field advances and the
            // removal is retried.
            if (element != jm3.e) {
                return element;
            }

            jm3 next = queueState.c();
            while (true) {
                Unsafe retryUnsafe = UnsafeAccess.UNSAFE;
                if (retryUnsafe.compareAndSwapObject(this, a, queueState, next)
                        || retryUnsafe.getObjectVolatile(this, offset) != queueState) {
                    break;
                }
            }
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, propagates as it is; the
     * RuntimeException return type lets callers write throw so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
