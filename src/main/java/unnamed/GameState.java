package unnamed;

/** A game's progress as a challenge attempt records it. */
public final class GameState {
    public final boolean finished;
    public final long elapsedMs;
    public final int moves;
    public final long score;

    public GameState(boolean finished, long elapsedMs, int moves, long score) {
        this.finished = finished;
        this.elapsedMs = elapsedMs;
        this.moves = moves;
        this.score = score;
    }
}
