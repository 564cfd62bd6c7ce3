package unnamed;

/** Something TaskDispatcher action 17 releases when it runs. */
public interface Releasable {
    void release();
}
