/*
 * Runs a levelled lights-out puzzle on a 5×5 grid. nextLevel scrambles the board with seeded
 * random switches, and tapped applies the player's switches. Once allOff holds after a tap, the
 * level counter rises and its value is committed as the score. The tenth cleared level wins the
 * game; any earlier one shows a banner and scrambles the next board. drawScene only reads lights,
 * level and moves.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Lights out: a tap switches a light and its four neighbours. Switching every light off clears the
 * level; each level starts from more random switches, so it takes more taps. The score is the
 * number of levels cleared; clearing the last level wins.
 */
public final class LightsGame extends CellPuzzleView {
    public static final int N = 5;
    public static final int LEVELS = 10;
    public final boolean[] lights = new boolean[N * N];
    public Random random;
    public int level;

    public LightsGame(GameActivity activity) {
        super(activity);
        this.rows = this.cols = N;
        this.keepsState = false;
        this.underHeader(24.0f, 96.0f, 64.0f);
    }

    @Override
    public boolean isLowerBetter() {
        return false;
    }

    @Override
    public void newPuzzle() {
        this.random = this.createSeededRandom(0);
        // A new game restarts the level count before the first scramble.
        this.level = 0;
        this.nextLevel();
    }

    /** Scrambles the dark board by level + 3 switches, so it can always be solved. */
    public void nextLevel() {
        this.moves = 0;
        // The loop scrambles again if the random switches cancel each other out back to all off,
        // so a level never starts already solved. Level 0 uses 3 switches per pass and level 9
        // uses 12.
        do {
            for (int k = 0; k < this.level + 3; k++) {
                this.toggle(this.random.nextInt(N * N));
            }
        } while (this.allOff());
    }

    public void toggle(int i) {
        // Index i is row-major. For i = 7, r = 1 and c = 2, so it flips 7, 2, 12, 6 and 8. The
        // bound checks mean a corner such as 0 flips only 0, 5 and 1.
        int r = i / N, c = i % N;
        this.lights[i] = !this.lights[i];
        if (r > 0) this.lights[i - N] = !this.lights[i - N];
        if (r < N - 1) this.lights[i + N] = !this.lights[i + N];
        if (c > 0) this.lights[i - 1] = !this.lights[i - 1];
        if (c < N - 1) this.lights[i + 1] = !this.lights[i + 1];
    }

    public boolean allOff() {
        for (boolean on : this.lights) {
            if (on) return false;
        }
        return true;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFF263238);
        // The level is shown counting from 1, while the field counts cleared levels from 0.
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.level + 1}, R.string.g_lights_level) + "   "
                + this.getFormattedString(new Object[] {this.moves}, R.string.game_moves),
                this.getWidth() / 2.0f, this.dp(32.0f), this.dp(18.0f), 0xFFFFFFFF);
        float pad = this.cell * 0.07f;
        for (int i = 0; i < N * N; i++) {
            this.cellRect(i, pad);
            if (this.lights[i]) {
                // The glow is drawn before the cell so the cell's fill covers its centre and only
                // the halo shows.
                this.drawHelper.drawGlow(this.tmpRect.centerX(), this.tmpRect.centerY(), this.cell * 0.6f, 0.5f, 0xFFFFD54F, canvas);
            }
            this.drawHelper.fillRoundRect(this.cell * 0.16f, this.lights[i] ? 0xFFFFD54F : 0xFF455A64, canvas, this.tmpRect, true);
        }
    }

    @Override
    public void tapped(int i, float x, float y) {
        // A negative index means no cell was hit, so the tap is ignored.
        if (i < 0) {
            return;
        }
        this.toggle(i);
        this.moved(SoundEffect.SWITCH);
        if (!this.allOff()) {
            return;
        }
        this.level++;
        // The score is committed after every cleared level, not only at the end.
        this.commitScore(this.level);
        // Because level was incremented first, the game is won when the tenth clear brings it to
        // LEVELS.
        if (this.level == LEVELS) {
            this.won(this.level, R.string.g_lights_level);
            return;
        }
        this.showLevelDoneBanner(this.level);
        this.nextLevel();
    }
}
