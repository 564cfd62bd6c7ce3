package unnamed;

import java.util.ArrayList;

/** Listeners told of an event under the registry's lock (TaskRunnable 13). */
public class ListenerRegistry {
    public final Object lock = new Object();
    public final ArrayList<Listener> listeners = new ArrayList<>();
}
