package unnamed;

/** Whether a ResultSource's cached value may still be used. */
public interface CacheState {
    boolean isValid();
}
