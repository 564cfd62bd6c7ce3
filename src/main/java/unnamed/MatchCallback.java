package unnamed;

/** Hears the outcome of one online-match call. */
public interface MatchCallback {
    void handleEvent(MatchResult status);
}
