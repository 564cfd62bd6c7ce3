package unnamed;

/** Something TaskDispatcher cancels for any action it has no case for. */
public interface Cancellable {
    void cancel();
}
