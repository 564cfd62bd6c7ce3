package unnamed;

import java.util.concurrent.Semaphore;
import java.util.function.Consumer;

/**
 * A load its listener hears (TaskDispatcher 28): the source is loaded while a permit of permits is
 * held, and the result goes to the listener. Written from that case; nothing builds one yet.
 */
public final class Worker {
    public Semaphore permits;
    public Consumer listener;
    public Source source;

    public interface Source {
        Object load();
    }
}
