package unnamed;

/** The session waiting to be taken up, and whether one is ready (TaskDispatcher 22 sets both). */
public final class SessionHolder {
    public static volatile boolean ready;
    public static volatile Session pending;

    private SessionHolder() {
    }
}
