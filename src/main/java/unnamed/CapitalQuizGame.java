package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/** Capital Quiz: the flag quiz's rounds, asking each country's capital from four. */
public final class CapitalQuizGame extends FlagQuizGame {
    public CapitalQuizGame(GameActivity activity) {
        super(activity, "game_capitalquiz");
    }

    @Override
    public String question(String[] country) {
        return this.getFormattedString(new Object[] {country[0]}, R.string.g_gquiz_capital_q);
    }

    @Override
    public int answerField() {
        return 1;
    }
}
