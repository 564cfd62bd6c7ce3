package unnamed;

/** A cancellable job's state: busy while it runs; its listener hears when it finished (TaskRunnable 22). */
public class ProgressHandler {
    public boolean busy;
    public boolean cancelled;
    public Object listener;
}
