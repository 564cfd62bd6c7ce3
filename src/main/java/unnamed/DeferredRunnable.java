package unnamed;

/** A deferred step that a click runs now (ActionClickListener 4). */
public interface DeferredRunnable {
    void run();
}
