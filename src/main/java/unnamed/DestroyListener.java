package unnamed;

/**
 * One of the home's listener groups DispatchTask2 26 tells of the last event (MainActivity.lastEvent) at start,
 * in the order ready, load, lifecycle, resume, pause, destroy; the registry (MainActivity.listenerRegistry) hands
 * them out by type. No file registers one or shows its work.
 */
public interface DestroyListener {
    void onDestroyEvent(Object event);

    /** pendAQ: the default-theme reset (UiTaskRunnable2 17) resets each listener; no file shows the work. */
    void reset(android.content.Context context);
}
