package unnamed;

/**
 * A request TaggedDispatcher.submitTask hands to the main activity's pool; the case reads only its constraint
 * (passed on to the FetchTileTask it submits). Nothing builds one yet.
 */
public abstract class TaskRequest {
    public int constraint;
}
