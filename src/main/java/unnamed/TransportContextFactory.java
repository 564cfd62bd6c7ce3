/*
 * Holds the clocks, scheduler and uploader for event transport, reached through a lazily built
 * component, and turns events into transport objects. initialize must run before getInstance,
 * which otherwise logs an error and returns null. The constructor also hands a task built from the
 * runtime configuration to that configuration's executor.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportContextFactory {
    /**
     * Volatile so that the double-checked lock in initialize publishes the built component to
     * other threads.
     */
    public static volatile a31 instance = null;

    public final LongProvider wallClock;
    public final LongProvider monotonicClock;
    public final EventScheduler schedulerConfig;
    public final EventUploader uploader;

    public TransportContextFactory(LongProvider wallClock, LongProvider monotonicClock, EventScheduler scheduler, EventUploader uploader, RuntimeConfig runtimeConfig) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.schedulerConfig = scheduler;
        this.uploader = uploader;

        ((Executor) runtimeConfig.executor).execute(new ExecutorTask(runtimeConfig,  (byte)16));
    }

    public static TransportContextFactory getInstance() {
        TransportContextFactory transportContextFactory;
        a31 transportComponent = instance;
        if (transportComponent != null) {
            transportContextFactory = (TransportContextFactory) transportComponent.B.get();

        }
        else {
            Logger2.error("Not initialized!");
            transportContextFactory = null;
        }
        return transportContextFactory;
    }

    public static void initialize(Context context) {
        // Checked again inside the lock so two threads racing here build only one component.
        if (instance == null) {
            synchronized (TransportContextFactory.class) {
                if (instance == null) {
                    ComponentBuilder builder = new ComponentBuilder();
                    // Throws NullPointerException for a null context before anything is built.
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public final gv6 createTransport(Event event) {
        Set capabilities;
        if (event instanceof Event) {
            capabilities = Collections.unmodifiableSet(Event.encodings);
        } else{
            capabilities = Collections.singleton(new Encoding("proto"));
        }

        ContextBuilder builder = EventRequest.builder();
        // Throws NullPointerException for a null event before the request is filled.
        event.getClass();
        builder.backend = "cct";
        String target = event.target;
        String qualifier = event.qualifier;
        byte[] extras;
        // Extras stay null only when both target and qualifier are null. Otherwise "1$", the
        // target, a backslash and the qualifier (empty when null) are joined and encoded as UTF-8.
        if (!(qualifier == null && target == null)) {
            extras = StringHelper.concat("1$", target, "\\", qualifier == null ? "" : qualifier).getBytes(Charset.forName("UTF-8"));
        } else {
            extras = null;
        }
        builder.extras = extras;
        EventRequest eventRequest = builder.build();
        return new gv6(capabilities, eventRequest, this);
    }
}
