package unnamed;

import java.util.ArrayList;

/**
 * A guessing game's board whose loads carry the board generation they were started for (SwitchTask2 0
 * and 1 apply a guess or saved rows only to the current generation); no file shows the applying.
 */
public abstract class GuessBoard {
    public int generation;
    public long lastMoveTime;

    public abstract void applyGuess(String guess);

    public abstract void applyRows(ArrayList rows, int from, int token);
}
