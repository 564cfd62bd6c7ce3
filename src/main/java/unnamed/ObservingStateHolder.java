package unnamed;

/**
 * A holder observing one lifecycle (DispatchTask's default kind: set once, while not observing). The
 * first commit names it StateHolder, which the build uses for HomeTransitionHolder's state cell.
 */
public class ObservingStateHolder {
    public boolean observing;
    public ObserverHost lifecycle;
}
