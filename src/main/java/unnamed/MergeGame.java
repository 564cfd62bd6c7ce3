/*
 * Keeps a 4 x 4 board of tile values and the score. resetBoard clears both and spawns two tiles.
 * handleTouch turns a swipe into a unit step for slide, and only when slide reports movement does
 * it spawn a tile, commit the score and check for a win or a stuck board. drawScene recomputes the
 * layout from the view size on every frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * Merge (2048): a swipe slides every tile toward one edge; two equal tiles that meet merge into one
 * of double value, which is added to the score. A swipe that moves nothing is refused. After each
 * move a 2 (one time in ten a 4) appears on an empty cell. A 2048 tile wins; a full board with no
 * merge left is game over.
 */
public final class MergeGame extends GameView {
    public static final int N = 4;
    public static final int GOAL = 2048;
    /**
     * Row-major: cell i is row i / N, column i % N, and 0 marks an empty cell.
     */
    public final int[] tiles = new int[N * N];
    public Random random;
    public int score;
    public float downX, downY;
    public float left, top, cell;

    public MergeGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        Arrays.fill(this.tiles, 0);
        this.score = 0;
        this.spawn();
        this.spawn();
    }

    /**
     * Picks the k-th empty cell uniformly: with 3 empty cells k is 0..2, and the && in the second
     * loop lets only empty cells count k down. A full board is left as it is.
     */
    public void spawn() {
        int empty = 0;
        for (int v : this.tiles) {
            if (v == 0) empty++;
        }
        if (empty == 0) return;
        int k = this.random.nextInt(empty);
        for (int i = 0; i < this.tiles.length; i++) {
            if (this.tiles[i] == 0 && k-- == 0) {
                this.tiles[i] = this.random.nextInt(10) == 0 ? 4 : 2;
                return;
            }
        }
    }

    /** Slides toward (dr, dc), one of the four unit steps; false when no tile moved. */
    public boolean slide(int dr, int dc) {
        boolean moved = false;
        for (int line = 0; line < N; line++) {
            int[] idx = new int[N];
            for (int k = 0; k < N; k++) {
                // k counts from the edge the tiles slide toward.
                int pos = dr + dc > 0 ? N - 1 - k : k;
                // idx lists a line's cells starting from the target edge, so one merge pass serves
                // all four directions. Sliding right on row 2 gives 11, 10, 9, 8; sliding up on
                // column 1 gives 1, 5, 9, 13.
                idx[k] = dr != 0 ? pos * N + line : line * N + pos;
            }
            int[] out = new int[N];
            int count = 0;
            // last is the latest unmerged tile written to out and is reset to 0 after a merge, so
            // 2 2 2 0 gives 4 2, not 2 4.
            int last = 0;
            for (int k = 0; k < N; k++) {
                int v = this.tiles[idx[k]];
                if (v == 0) continue;
                if (v == last) {
                    // A merged tile does not merge again in the same move.
                    out[count - 1] = v * 2;
                    this.score += v * 2;
                    last = 0;
                } else {
                    out[count++] = v;
                    last = v;
                }
            }
            // out is zero past count, so writing it back also empties the cells the tiles left;
            // any changed cell makes the move count as real.
            for (int k = 0; k < N; k++) {
                if (this.tiles[idx[k]] != out[k]) moved = true;
                this.tiles[idx[k]] = out[k];
            }
        }
        return moved;
    }

    /**
     * Checking only the right and lower neighbours covers every adjacent pair, and i % N < N - 1
     * keeps a row's last cell from matching the next row's first.
     */
    public boolean canMove() {
        for (int i = 0; i < N * N; i++) {
            int v = this.tiles[i];
            if (v == 0) return true;
            if (i % N < N - 1 && this.tiles[i + 1] == v) return true;
            if (i / N < N - 1 && this.tiles[i + N] == v) return true;
        }
        return false;
    }

    public void layoutBoard() {
        this.cell = Math.min(this.getWidth() - this.dp(24.0f), this.getHeight() - this.dp(96.0f)) / N;
        this.left = (this.getWidth() - this.cell * N) / 2.0f;
        this.top = this.dp(64.0f);
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutBoard();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFFAF6EE);
        int text = this.resolveColor(R.color.tg_text_primary);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.score}, R.string.game_points),
                this.getWidth() / 2.0f, this.dp(32.0f), this.dp(18.0f), text);
        this.tmpRect.set(this.left - this.dp(6.0f), this.top - this.dp(6.0f), this.left + this.cell * N + this.dp(6.0f), this.top + this.cell * N + this.dp(6.0f));
        this.drawHelper.fillRoundRect(this.dp(14.0f), night ? 0xFF2A3245 : 0xFFBBADA0, canvas, this.tmpRect);
        float pad = this.cell * 0.05f;
        for (int i = 0; i < N * N; i++) {
            int v = this.tiles[i];
            float x = this.left + (i % N) * this.cell;
            float y = this.top + (i / N) * this.cell;
            this.tmpRect.set(x + pad, y + pad, x + this.cell - pad, y + this.cell - pad);
            // log is the tile's exponent (2 gives 1, 2048 gives 11). The hue drops 12 degrees per
            // doubling from 40 and wraps into 0..360, so 2048 gets 268; saturation reaches its
            // 0.85 cap from 1024 up.
            int log = v == 0 ? 0 : Integer.numberOfTrailingZeros(v);
            int color = v == 0 ? (night ? 0xFF1E2433 : 0xFFCDC1B4) : android.graphics.Color.HSVToColor(new float[] {(40.0f - log * 12.0f + 360.0f) % 360.0f, 0.25f + Math.min(0.6f, log * 0.06f), 0.95f});
            this.drawHelper.fillRoundRect(this.cell * 0.12f, color, canvas, this.tmpRect);
            if (v != 0) {
                String s = String.valueOf(v);
                this.drawCenteredText(canvas, s, this.tmpRect.centerX(), this.tmpRect.centerY(), this.cell * (s.length() > 3 ? 0.28f : 0.38f), log <= 2 ? 0xFF776E65 : 0xFFFFFFFF);
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            return;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        float dx = event.getX() - this.downX;
        float dy = event.getY() - this.downY;
        // Swipes shorter than 24 dp on both axes are ignored as taps.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < this.dp(24.0f)) {
            return;
        }
        // The larger delta picks the axis, with ties counting as vertical; a positive dy is
        // downward, which is dr 1 because rows grow downward.
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        if (!this.slide(horizontal ? 0 : (dy > 0 ? 1 : -1), horizontal ? (dx > 0 ? 1 : -1) : 0)) {
            return;
        }
        this.playSound(SoundEffect.TILE_SLIDE);
        this.spawn();
        this.commitScore(this.score);
        // Any tile at or above GOAL wins, and canMove is only consulted when no tile has reached
        // it.
        for (int v : this.tiles) {
            if (v >= GOAL) {
                this.showResult(this.score, this.getFormattedString(new Object[0], R.string.game_won),
                        this.getFormattedString(new Object[] {this.score}, R.string.game_points), SoundEffect.WIN);
                return;
            }
        }
        if (!this.canMove()) {
            this.showResult(this.score, this.getFormattedString(new Object[0], R.string.game_over),
                    this.getFormattedString(new Object[] {this.score}, R.string.game_points), SoundEffect.LOSE);
        }
    }
}
