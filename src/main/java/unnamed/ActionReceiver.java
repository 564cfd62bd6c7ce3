package unnamed;

/** Takes one action object; WeakRunnable hands it PrimaryActions or SecondaryActions. */
public interface ActionReceiver {
    void dispatch(Object action);
}
