package unnamed;

/** A Subscription's filter (TaskRunnable2 18): whether a changed value concerns it, and the value it then reports. */
public interface ValueFilter {
    boolean matches(Object value);

    Object current();
}
