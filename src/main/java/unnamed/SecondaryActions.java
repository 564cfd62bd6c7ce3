package unnamed;

/** The action a WeakRunnable of any kind but 0 dispatches; no file reads a member of it. */
public final class SecondaryActions {
    public static final SecondaryActions INSTANCE = new SecondaryActions();

    private SecondaryActions() {
    }
}
