package unnamed;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;

/**
 * A letter board filled off the UI thread: SolverTask kind 0 hands it the letters and entries of
 * request requestId, clears the marks and starts its clock. How it draws and plays no file shows.
 */
public abstract class LetterBoardView extends View {
    public int requestId;
    public char[] letters;
    public boolean[] marked;
    public ArrayList entries;
    public boolean ready;
    public long startTime;

    public LetterBoardView(Context context) {
        super(context);
    }
}
