package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * The five-letter word game as far as its word load (SwitchTask2 12) shows it: the loaded list,
 * the answer picked from it (daily, random without repeating the last, or from a challenge's seed)
 * and the day's saved rows replayed. No file shows its board, drawing or guess rules, so
 * applyGuess is abstract; nothing in the build creates one.
 */
public abstract class WordleGame extends GameView {
    public int loadToken;
    public SharedPreferences prefs;
    public ItemHolderBase wordList;
    public long startTime;
    public int mode;
    public Random random;
    public String answer;
    public boolean gameOver;
    public boolean restoredGameOver;

    public WordleGame(Context context) {
        super(context);
    }

    public abstract void applyGuess(String row);
}
