package unnamed;

import java.util.ArrayList;

/** The timers of the timers tool, in the order they were added; ids are never reused. */
public final class TimerList {
    public final ArrayList<TimerEntry> timers = new ArrayList<>();
    public long nextId = 1;
}
