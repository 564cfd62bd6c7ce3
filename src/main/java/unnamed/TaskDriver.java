package unnamed;

/** Something DispatchWrapper.runTask (type 10) starts; no file shows what starting does. */
public interface TaskDriver {
    void start();
}
