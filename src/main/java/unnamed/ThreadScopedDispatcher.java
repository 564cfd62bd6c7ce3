/*
 * Gives each thread one LoopDispatcher: the first getCurrent call on a thread creates a
 * ThreadLoopDispatcher bound to it, and later calls return that instance.
 */
package unnamed;

public abstract class ThreadScopedDispatcher {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static LoopDispatcher getCurrent() {
        ThreadLocal threadLocal2 = threadLocal;
        LoopDispatcher dispatcher = (LoopDispatcher) threadLocal2.get();
        if (dispatcher != null) {
            return dispatcher;
        }
        ThreadLoopDispatcher handler = new ThreadLoopDispatcher(Thread.currentThread());
        threadLocal2.set(handler);
        return handler;
    }
}
