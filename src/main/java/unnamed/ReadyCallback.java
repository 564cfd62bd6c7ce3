package unnamed;

/** What an open folder runs once its items (and their icons) are bound. */
public interface ReadyCallback {
    void run();
}
