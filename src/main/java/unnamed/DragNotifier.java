package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the parts of the home that a drag of a home item has begun (each listener runs once per
 * drag, e.g. to close an open menu).
 */
public final class DragNotifier {
    public static final List<Runnable> listeners = new ArrayList<>();

    public static void onDragStarted() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}
