package unnamed;

/** What DispatchWrapper.onCancel cancels; no file shows an implementation. */
public interface CancelTarget {
    void cancel();
}
