/*
 * Invokes a reflected method in one of two ways and writes the results into an m78 target while
 * holding that target's monitor. Mode 0 caches one Long in a static volatile field shared by every
 * instance. After one success the method is not invoked again, and the value is written with O0.
 * Other modes first write the placeholders E, 0 and D. They then invoke the method and overwrite
 * those with the three elements it returns. Any throwable, checked or not, is rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveValueLoader extends mba {

    public static final Object lock = new Object();
    public static volatile Long cachedValue;

    public final byte mode;

    public ReflectiveValueLoader(String entityName, String methodName, m78 mta, taa mainLoader, nea child, byte mode) {
        super(entityName, methodName, mta, mainLoader, child);

        this.mode = mode;
    }

    @Override
    public final void a(Method method, m78 mta) {
        switch (mode) {
            case 0:
                try {
                    long value;

                    if (cachedValue != null) {
                        value = cachedValue;

                    } else {
                        // Double-checked locking. The volatile read skips the lock once a value is
                        // cached, and the inner check stops two threads that both missed from both
                        // invoking the method.
                        synchronized (lock) {
                            if (cachedValue != null) {
                                value = cachedValue;

                            } else {
                                Long methodValue = (Long) method.invoke("", null);

                                if (methodValue != null) {
                                    cachedValue = methodValue;

                                    value = methodValue;
                                } else {
                                    // A null result is not cached, so the next call invokes the
                                    // method again.
                                    throw new NullPointerException();
                                }
                            }
                        }
                    }

                    synchronized (mta) {
                        if (cachedValue != null) {
                            mta.c(); ((g88) mta.x).O0(value);
                        }
                    }

                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return;

            default:
                try {
                    synchronized (mta) {
                        // The placeholders are written before the call, so if invoke throws the
                        // target keeps E, 0 and D.
                        mta.c(); ((g88) mta.x).C0("E");
                        mta.c(); ((g88) mta.x).K(0L);
                        mta.c(); ((g88) mta.x).e0("D");
                    }

                    // The result must hold a String, a Long and a String at indexes 0 to 2. Any
                    // other shape throws, and the catch below rethrows it.
                    Object[] values = (Object[]) method.invoke("", null);

                    synchronized (mta) {
                        mta.c(); ((g88) mta.x).C0((String) values[0]);
                        mta.c(); ((g88) mta.x).K((Long) values[1]);
                        mta.c(); ((g88) mta.x).e0((String) values[2]);
                    }

                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
        }
    }

    /**
     * The return type lets callers write throw. sneakyThrow0 always throws first, so nothing is
     * ever returned.
     */
    private static RuntimeException sneakyThrow(Throwable t) {
        return ReflectiveValueLoader.<RuntimeException>sneakyThrow0(t);
    }

    @SuppressWarnings("unchecked")

    private static <T extends Throwable> RuntimeException sneakyThrow0(Throwable t) throws T {
        // The cast to T is erased at runtime, so a checked throwable leaves without being declared
        // or wrapped.
        throw (T) t;
    }
}
