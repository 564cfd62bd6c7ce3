package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A sudoku board filled off the UI thread: SolverTask kind 11 hands it the solution and the givens of request
 * requestId (81 cells each), starts play from the givens with the notes cleared and counts what is left. How it
 * draws, plays and counts no file shows.
 */
public abstract class SudokuBoardView extends View {
    public int requestId;
    public final int[] solution = new int[81];
    public final int[] givens = new int[81];
    public final int[] cells = new int[81];
    public final int[] notes = new int[81];
    public boolean ready;
    public int remaining;

    public SudokuBoardView(Context context) {
        super(context);
    }

    public abstract int countRemaining();
}
