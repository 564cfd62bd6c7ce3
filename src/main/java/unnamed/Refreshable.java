package unnamed;

/** Told to refresh (TaskDispatcher 19; ServiceBinderProxy is one). */
public interface Refreshable {
    void refresh();
}
