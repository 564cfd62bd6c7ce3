package unnamed;

/** A request run off the UI thread (TaskRunnable 4); its answer, or a RequestException with a reason. */
public interface RequestJob {
    Object run() throws Exception;
}
