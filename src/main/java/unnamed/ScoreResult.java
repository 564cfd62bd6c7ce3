package unnamed;

/** The games server's answer to a score submit. */
public final class ScoreResult {
    public boolean onBoards;
    public boolean newBest;
    public long bestScore;
    public int rank;
    public boolean daily;
    public int dayRank;
}
