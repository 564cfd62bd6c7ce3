package unnamed;

/** What a WeakRunnable holds weakly and dispatches its action to. */
public abstract class ActionTarget implements ActionReceiver {
}
