package unnamed;

/** Holds a running task that TaskRunnable3's default case stops (a null task is ignored). */
public class AppRemoveHolder {
    public Object task;

    public AppRemoveHolder(Object task) {
        this.task = task;
    }
}
