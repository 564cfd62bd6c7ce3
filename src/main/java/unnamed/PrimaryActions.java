package unnamed;

/** The action a kind-0 WeakRunnable dispatches; no file reads a member of it. */
public final class PrimaryActions {
    public static final PrimaryActions INSTANCE = new PrimaryActions();

    private PrimaryActions() {
    }
}
