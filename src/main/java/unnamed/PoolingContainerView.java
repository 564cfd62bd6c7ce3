package unnamed;

/** A view that holds work back until it is released from its pool (SwitchRunnable 0 runs it); no file shows the work. */
public interface PoolingContainerView {
    void runPending();
}
