package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * A solo, timed quiz that runs until the first miss: every right answer scores a point, and the
 * points are the progress text. Quick Maths and Colour Words.
 */
public abstract class SoloQuizGame extends QuizGameView {
    public int asked;

    public SoloQuizGame(GameActivity activity) {
        super(activity);
    }

    /** A question asked but not scored was missed, and that ends the run. */
    @Override
    public boolean isFinished() {
        return this.asked > this.scores[0];
    }

    @Override
    public boolean isSoloMode() {
        return true;
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    @Override
    public String getProgressText() {
        return this.getFormattedString(new Object[] {this.scores[0]}, R.string.game_points);
    }

    @Override
    public String getStatusText() {
        return null;
    }

    @Override
    public String getModeLabel() {
        return null;
    }

    @Override
    public void toggleMode() {
    }
}
