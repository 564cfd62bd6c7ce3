package unnamed;

/** A list row's state whose owner holds the row's pending task (TaskRunnable 22 clears it). */
public class ViewHolderState {
    public Owner owner;

    /** The row that waits on a task. */
    public static class Owner {
        public Object pendingTask;
    }
}
