/*
 * update is called once per fixed STEP. It adds STEP to a timer and moves the snake one cell each
 * time the timer reaches interval(). handleTouch only records a swipe's direction in nextX and
 * nextY, and update copies it into dirX and dirY at the next move, so of several swipes within one
 * interval the last one wins. Drawing works out the cell size from the view's size each frame,
 * below a 64 dp band that holds the score.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Snake on a COLS x ROWS grid. A swipe turns the head; turning straight back is refused. Food
 * makes the snake one cell longer and scores a point; a wall or the snake's own body ends the run.
 * body[0] is the head.
 */
public final class SlitherGame extends StageGameView {
    public static final int COLS = 16;
    public static final int ROWS = 22;

    public final Random random = createSeededRandom(1);
    /**
     * The arrays are sized to the whole grid (16 × 22 = 352 cells) so the snake can fill the
     * board; only the first length entries are live.
     */
    public final int[] bodyX = new int[COLS * ROWS];
    public final int[] bodyY = new int[COLS * ROWS];
    public int length;
    public int dirX;
    public int dirY;
    public int nextX;
    public int nextY;
    public int foodX;
    public int foodY;
    public int score;
    public float moveTimer;
    public float downX;
    public float downY;

    public SlitherGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void resetBoard() {
        length = 3;
        for (int i = 0; i < length; i++) {
            // Starts at (8,11), (7,11), (6,11), with the head on the right and moving right.
            bodyX[i] = COLS / 2 - i;
            bodyY[i] = ROWS / 2;
        }
        dirX = nextX = 1;
        dirY = nextY = 0;
        score = 0;
        moveTimer = 0f;
        placeFood();
    }

    public final boolean occupied(int x, int y, int count) {
        for (int i = 0; i < count; i++) {
            if (bodyX[i] == x && bodyY[i] == y) return true;
        }
        return false;
    }

    public final void placeFood() {
        // This loop always ends because update declares a win before calling placeFood once the
        // snake covers every cell, so a free cell always remains.
        do {
            foodX = random.nextInt(COLS);
            foodY = random.nextInt(ROWS);
        } while (occupied(foodX, foodY, length));
    }

    /** Seconds per cell: the snake speeds up as it grows. */
    public final float interval() {
        // Score 0 gives 0.16 s, score 10 gives 0.13 s, and from score 30 on it stays at the 0.07 s
        // floor.
        return Math.max(0.07f, 0.16f - score * 0.003f);
    }

    @Override
    public final void update() {
        moveTimer += STEP;
        if (moveTimer < interval()) return;
        // The interval is subtracted instead of resetting the timer to zero, so leftover time
        // carries over to the next move.
        moveTimer -= interval();
        dirX = nextX;
        dirY = nextY;
        int hx = bodyX[0] + dirX;
        int hy = bodyY[0] + dirY;
        // Growth is known before the collision test because it decides whether the tail cell
        // counts as occupied.
        boolean grow = hx == foodX && hy == foodY;
        // The tail moves away this step unless the snake grows, so its cell is free to enter.
        if (hx < 0 || hy < 0 || hx >= COLS || hy >= ROWS || occupied(hx, hy, grow ? length : length - 1)) {
            shake(dp(6), 0.3f);
            showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
            return;
        }
        // length is raised first, so the copy of length - 1 entries keeps the old tail as the new
        // last segment. Without growth, the old tail falls off the end.
        if (grow) length++;
        System.arraycopy(bodyX, 0, bodyX, 1, length - 1);
        System.arraycopy(bodyY, 0, bodyY, 1, length - 1);
        bodyX[0] = hx;
        bodyY[0] = hy;
        if (grow) {
            commitScore(++score);
            playSound(SoundEffect.POINT);
            effects.burst(cellX(hx), cellY(hy), dp(120), 0xFFFF5A5A, 10);
            // A win needs all 352 cells filled.
            if (length == COLS * ROWS) {
                showResult(score, getFormattedString(new Object[0], R.string.game_you_win), getFormattedString(new Object[]{score}, R.string.game_points), SoundEffect.WIN);
                return;
            }
            placeFood();
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running) return;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Swipes shorter than 20 dp on both axes are ignored.
            if (Math.max(Math.abs(dx), Math.abs(dy)) < dp(20)) return;
            // The longer axis wins and ties go vertical; for example dx = 30 and dy = -50 give (0,
            // -1), which is up.
            int nx = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 1 : -1) : 0;
            int ny = nx == 0 ? (dy > 0 ? 1 : -1) : 0;
            // Turning back onto the neck is refused.
            if (nx == -dirX && ny == -dirY) return;
            nextX = nx;
            nextY = ny;
        }
    }

    public final float cell() {
        // The cell size is the smaller of the width and height fits, after 64 dp are kept at the
        // top for the score.
        return Math.min(getWidth() / (float) COLS, (getHeight() - dp(64)) / ROWS);
    }

    public final float cellX(int x) {
        // The grid is centred horizontally, and the value returned is the centre of the column.
        return (getWidth() - cell() * COLS) / 2f + (x + 0.5f) * cell();
    }

    public final float cellY(int y) {
        return dp(64) + (y + 0.5f) * cell();
    }

    @Override
    public final void drawScene(Canvas canvas) {
        if (getWidth() <= 0) return;
        boolean night = isNightMode();
        canvas.drawColor(night ? 0xFF10202A : 0xFF9ED36A);
        float c = cell();
        tmpRect.set(cellX(0) - c / 2f, cellY(0) - c / 2f, cellX(COLS - 1) + c / 2f, cellY(ROWS - 1) + c / 2f);
        fillPaint.setColor(night ? 0xFF1B3340 : 0xFFB8E08A);
        canvas.drawRect(tmpRect, fillPaint);
        fillPaint.setColor(0xFFE84A3C);
        canvas.drawCircle(cellX(foodX), cellY(foodY), c * 0.4f, fillPaint);
        // Segments are drawn from the tail forward, so the darker head is painted last and sits on
        // top.
        for (int i = length - 1; i >= 0; i--) {
            fillPaint.setColor(i == 0 ? 0xFF2E6B2E : 0xFF3F8F3F);
            tmpRect.set(cellX(bodyX[i]) - c * 0.45f, cellY(bodyY[i]) - c * 0.45f, cellX(bodyX[i]) + c * 0.45f, cellY(bodyY[i]) + c * 0.45f);
            canvas.drawRoundRect(tmpRect, c * 0.25f, c * 0.25f, fillPaint);
        }
        drawHelper.drawText(canvas, String.valueOf(score), getWidth() / 2f, dp(32), dp(28), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_slither_play);
    }
}
