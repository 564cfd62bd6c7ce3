package unnamed;

/** Work run by ScrollInvalidator each time an ancestor scrolls. */
public interface ScrollTask {
    void run();
}
