package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Maze: roll the marble from the top-left corner to the exit at the bottom-right. A swipe, or a tap
 * beside the marble, moves it one cell that way; a move into a wall is refused. Each level is a
 * new, larger maze; the score is the number of levels cleared, and clearing the last level wins.
 */
public final class MazeGame extends CellPuzzleView {
    public static final int LEVELS = 5;
    /** Open sides of a cell: up, right, down, left. */
    public static final int UP = 1, RIGHT = 2, DOWN = 4, LEFT = 8;
    public int[] open = new int[0];
    public Random random;
    public int size;
    public int level;
    public int player;
    public float downX, downY;

    public MazeGame(GameActivity activity) {
        super(activity);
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
        this.level = 0;
        this.nextLevel();
    }

    /** Carves a perfect maze with a depth-first walk, so exactly one path leads to the exit. */
    public void nextLevel() {
        this.rows = this.cols = this.size = 6 + this.level * 2;
        int n = this.size;
        this.open = new int[n * n];
        boolean[] seen = new boolean[n * n];
        int[] stack = new int[n * n];
        int depth = 0;
        stack[depth++] = 0;
        seen[0] = true;
        int[] choices = new int[4];
        while (depth > 0) {
            int i = stack[depth - 1];
            int count = 0;
            for (int d = 0; d < 4; d++) {
                int j = this.step(i, 1 << d);
                if (j >= 0 && !seen[j]) choices[count++] = d;
            }
            if (count == 0) {
                depth--;
                continue;
            }
            int d = choices[this.random.nextInt(count)];
            int j = this.step(i, 1 << d);
            this.open[i] |= 1 << d;
            this.open[j] |= 1 << ((d + 2) % 4);
            seen[j] = true;
            stack[depth++] = j;
        }
        this.player = 0;
    }

    /** The cell beside i in direction dir, or -1 at the edge. */
    public int step(int i, int dir) {
        int r = i / this.size, c = i % this.size;
        if (dir == UP) r--;
        else if (dir == RIGHT) c++;
        else if (dir == DOWN) r++;
        else c--;
        return r < 0 || c < 0 || r >= this.size || c >= this.size ? -1 : r * this.size + c;
    }

    @Override
    public void drawScene(Canvas canvas) {
        // Nothing to draw until the first maze is carved.
        if (this.size == 0) {
            return;
        }
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.level + 1}, R.string.g_maze_level),
                this.getWidth() / 2.0f, this.dp(32.0f), this.dp(18.0f), text);
        int n = this.size;
        float c = this.cell;
        this.drawHelper.fillRoundRect(c * 0.2f, 0xFF43A047, canvas, this.cellRect(n * n - 1, 0.0f));
        Paint p = this.fillPaint;
        p.setColor(text);
        p.setStrokeWidth(Math.max(2.0f, c * 0.1f));
        p.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < n * n; i++) {
            float x = this.left + (i % n) * c, y = this.top + (i / n) * c;
            if ((this.open[i] & UP) == 0) canvas.drawLine(x, y, x + c, y, p);
            if ((this.open[i] & LEFT) == 0) canvas.drawLine(x, y, x, y + c, p);
            if ((this.open[i] & RIGHT) == 0 && i % n == n - 1) canvas.drawLine(x + c, y, x + c, y + c, p);
            if ((this.open[i] & DOWN) == 0 && i / n == n - 1) canvas.drawLine(x, y + c, x + c, y + c, p);
        }
        this.drawHelper.drawBall(this.left + (this.player % n + 0.5f) * c, this.top + (this.player / n + 0.5f) * c, c * 0.32f,
                this.resolveColor(R.color.tg_accent), canvas, false);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
        }
        super.handleTouch(event);
    }

    /** The end of a swipe, or a tap beside the marble. */
    @Override
    public void tapped(int index, float x, float y) {
        if (this.size == 0) {
            return;
        }
        float dx = x - this.downX;
        float dy = y - this.downY;
        // A short touch is a tap: it points from the marble to the touch.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < this.dp(24.0f)) {
            dx = x - (this.left + (this.player % this.size + 0.5f) * this.cell);
            dy = y - (this.top + (this.player / this.size + 0.5f) * this.cell);
            if (Math.max(Math.abs(dx), Math.abs(dy)) < this.cell / 2) return;
        }
        int dir = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? RIGHT : LEFT) : (dy > 0 ? DOWN : UP);
        if ((this.open[this.player] & dir) == 0) {
            return;
        }
        this.player = this.step(this.player, dir);
        this.playSound(SoundEffect.MARBLE);
        if (this.player != this.size * this.size - 1) {
            return;
        }
        this.level++;
        this.commitScore(this.level);
        if (this.level == LEVELS) {
            this.won(this.level, R.string.g_maze_level);
            return;
        }
        this.showLevelDoneBanner(this.level);
        this.nextLevel();
    }
}
