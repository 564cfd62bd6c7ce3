package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Match events of an online room (e.g. "B" = left), kept in order to be sent with the next turn. */
public final class EventTracker {
    public final List<String> sent = new ArrayList<>();

    public void send(String event) {
        sent.add(event);
    }
}
