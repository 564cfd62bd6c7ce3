package unnamed;

/**
 * The sliding game whose move DeferredAction 1 applies after a delay: only for the current round
 * (targetId), in state 1, and while the board is not solved. How a move changes the board and when
 * it counts as solved show in no file, so those stay abstract.
 */
public abstract class SlidingGame {
    public int targetId;
    public int state;
    public int[] board;
    public int[] initialBoard;
    public int rows;
    public int cols;

    public abstract boolean isSolved(int[] board, int rows, int cols);

    public abstract void applyMove(int[] board, int move);
}
