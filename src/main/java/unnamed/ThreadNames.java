package unnamed;

import java.util.HashSet;

/** The names of the pool threads in use, read by TaggedDispatcher.submitTask before it submits; no file adds one. */
public final class ThreadNames {
    public static final HashSet ACTIVE = new HashSet();
}
