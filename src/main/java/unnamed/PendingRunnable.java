package unnamed;

/** A pending step that a click runs (ActionClickListener 19). */
public interface PendingRunnable {
    void run();
}
