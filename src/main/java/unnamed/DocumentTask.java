package unnamed;

/**
 * A PDF tools job run off the UI thread (TaskRunnable 6 runs process and settles the result's
 * status). What a job does shows in no file, so process stays abstract.
 */
public abstract class DocumentTask {
    public abstract void process(DocumentResult result) throws Exception;
}
