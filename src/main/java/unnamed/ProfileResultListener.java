package unnamed;

/** Hears the outcome of one profile task (Leaderboard.request) on the main thread. */
public interface ProfileResultListener {
    void onComplete(MatchResult task);
}
