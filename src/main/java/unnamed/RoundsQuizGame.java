package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * A quiz of ROUNDS questions, played solo or as a two-player duel over one phone; the mode is
 * kept in the game's prefs under "solo". Flag Quiz, Capital Quiz and Math Duel.
 */
public abstract class RoundsQuizGame extends QuizGameView {
    public static final int ROUNDS = 10;
    public final SharedPreferences prefs;
    public int currentIndex;
    public boolean soloMode;

    public RoundsQuizGame(GameActivity activity, String prefsName, boolean soloByDefault) {
        super(activity);
        this.prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.soloMode = this.prefs.getBoolean("solo", soloByDefault);
    }

    @Override
    public boolean isFinished() {
        return this.currentIndex >= ROUNDS;
    }

    @Override
    public boolean isSoloMode() {
        return this.soloMode;
    }

    @Override
    public boolean isTimed() {
        return false;
    }

    @Override
    public String getProgressText() {
        return this.getFormattedString(new Object[] {Math.max(1, this.currentIndex), ROUNDS}, R.string.g_quiz_question);
    }

    @Override
    public String getStatusText() {
        return null;
    }

    @Override
    public String getModeLabel() {
        return this.getFormattedString(new Object[0], this.soloMode ? R.string.g_triviaduel_solo : R.string.game_two_players);
    }

    @Override
    public void toggleMode() {
        this.soloMode = !this.soloMode;
        this.prefs.edit().putBoolean("solo", this.soloMode).apply();
    }
}
