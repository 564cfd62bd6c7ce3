/*
 * A ThreadFactory with three naming schemes, selected by kind, where source is cast to a different
 * type for each scheme. Kind 0 numbers threads from a shared AtomicLong. Kind 1 numbers them from
 * a holder's AtomicInteger and records the newest thread in that holder. Any other kind uses
 * source itself as the thread name.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class TaggedThreadFactory implements ThreadFactory {
    public final byte kind;
    public final Object source;

    public TaggedThreadFactory(Object source, byte tag) {
        this.kind = tag;
        this.source = source;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                AtomicLong counter = (AtomicLong) source;
                RunnableWrapper poly = new RunnableWrapper(runnable, (byte) 0);
                Thread thread = Executors.defaultThreadFactory().newThread(poly);
                // The counter is read and then incremented, so a counter starting at 0 names the
                // first thread with suffix 0, the next with suffix 1, and so on.
                thread.setName("awaitEvenIfOnMainThread task continuation executor" + counter.getAndIncrement());
                return thread;
            }
            case 1: {
                ThreadHolder holder = (ThreadHolder) source;
                AtomicInteger counter2 = (AtomicInteger) holder.counter;
                int val = counter2.getAndIncrement();
                String name = StringUtils.concat(val, "Google consent worker #");
                Thread thread = new Thread(runnable, name);
                // Only the latest thread is kept, and weakly, so the holder does not keep finished
                // threads alive.
                holder.threadRef = new WeakReference<>(thread);
                return thread;
            }
            default: {
                String name = (String) source;
                String resolvedName = AtomTypeNames.DEFAULT_NAME;
                // Every thread of this kind gets the same name, taken from source.
                return new Thread(runnable, name);
            }
        }
    }
}
