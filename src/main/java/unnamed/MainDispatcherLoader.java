/*
 * Builds the main dispatcher once, during class initialization, on Android's main Looper. The
 * factory list holds one AndroidDispatcherFactory; after filtering, the first factory left is kept
 * and the rest are drained. With no factory left, or no main looper, ThrowHelper is called with an
 * explanatory message and initialization fails.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final MainDispatcher mainDispatcher;

    static {
        int level = Versions.level;
        Object next = null;
        String fastServiceLoader = null;
        try {
            // A SecurityException while reading the property leaves it null and is otherwise
            // ignored.
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        Iterator factories;
        try {
            factories = Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            // A failure while building the factory list surfaces as ServiceConfigurationError,
            // keeping the cause.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        IteratorSequence sequence = new IteratorSequence(factories, (byte) 1);
        Iterator it = SequencesKt.toList(new FilteringSequence(sequence)).iterator();
        if (it.hasNext()) {
            next = it.next();
            if (it.hasNext()) {
                // Remaining factories are consumed without replacing the first one
                do {
                    it.next();
                } while (it.hasNext());
            }
        }
        if (next != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                mainDispatcher = new MainDispatcher(HandlerDispatchersKt.from(mainLooper));
            } else {
                ThrowHelper.throwIllegalState("The main looper is not available");
                // Ends the branch so mainDispatcher is assigned on every path that completes; a
                // NullPointerException results only if the helper returns.
                throw null;
            }
        } else {
            ThrowHelper.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            throw null;
        }
    }
}
