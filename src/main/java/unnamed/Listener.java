package unnamed;

/** Hears a ListenerRegistry's events (TaskRunnable 13 passes false as the second argument). */
public interface Listener {
    void onEvent(Event event, boolean replay);
}
