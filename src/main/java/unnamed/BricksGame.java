/*
 * Runs a breakout round inside StageGameView: each update call moves the ball by its velocity
 * times STEP and bounces it off the side walls, the ceiling, at most one brick and the paddle, and
 * drawScene paints the state that update and handleTouch write. When ballLive is false, the next
 * update serves a ball from the paddle; this is how both a new wall and a lost life restart play.
 * resetBoard restores the score, three lives and level 1. A paddleX of -1 makes update centre the
 * paddle the first time the width is known.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Breakout: drag the paddle along the bottom to keep the ball in play. Each brick the ball breaks
 * scores 10; a cleared wall brings a new, faster one. A ball lost below the paddle costs a life,
 * and the run ends when the lives are gone. Positions are in view pixels.
 */
public final class BricksGame extends StageGameView {
    public static final int COLS = 8;
    public static final int ROWS = 6;
    public static final int[] ROW_COLORS = {0xFFE84A3C, 0xFFF08A3C, 0xFFF4C430, 0xFF5DBB5A, 0xFF3BA0E6, 0xFF8A5AD8};

    /**
     * The wall, row-major from the top: brick (row, col) sits at index row * COLS + col, so index
     * 13 is row 1, column 5, and its row also picks its colour from ROW_COLORS.
     */
    public final boolean[] bricks = new boolean[COLS * ROWS];
    /**
     * Kept equal to the number of true entries in bricks; reaching 0 ends the level.
     */
    public int bricksLeft;
    public int score;
    public int lives;
    public int level;
    public boolean ballLive;
    public float ballX;
    public float ballY;
    public float ballVx;
    public float ballVy;
    public float paddleX = -1f;

    public BricksGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void resetBoard() {
        score = 0;
        lives = 3;
        level = 1;
        paddleX = -1f;
        fillWall();
    }

    public final void fillWall() {
        for (int i = 0; i < bricks.length; i++) bricks[i] = true;
        bricksLeft = bricks.length;
        // Clearing ballLive makes the next update serve a fresh ball at the speed of the current
        // level.
        ballLive = false;
    }

    public final float brickW() {
        return getWidth() / (float) COLS;
    }

    public final float brickH() {
        return getHeight() * 0.03f;
    }

    public final float wallTop() {
        // The wall runs from 12% of the height down six rows of 3% each, ending at 30%.
        return getHeight() * 0.12f;
    }

    public final float paddleY() {
        return getHeight() * 0.9f;
    }

    public final float paddleW() {
        return getWidth() * 0.22f;
    }

    public final float ballR() {
        return getWidth() * 0.018f;
    }

    /** The brick index under the point, or -1. */
    public final int brickAt(float x, float y) {
        // Math.floor rather than a plain cast, so a point a little left of or above the wall gives
        // -1 instead of truncating to column or row 0.
        int col = (int) Math.floor(x / brickW());
        int row = (int) Math.floor((y - wallTop()) / brickH());
        if (col < 0 || col >= COLS || row < 0 || row >= ROWS) return -1;
        int i = row * COLS + col;
        // Broken bricks also answer -1, so callers only ever see bricks still standing.
        return bricks[i] ? i : -1;
    }

    @Override
    public final void update() {
        int w = getWidth();
        int h = getHeight();
        // Before layout the view has no size, and every geometry helper would give 0.
        if (w <= 0) return;
        if (paddleX < 0f) paddleX = w / 2f;
        float r = ballR();
        if (!ballLive) {
            // Serve from the paddle, up and to the side.
            float speed = h * (0.6f + 0.08f * (level - 1));
            ballX = paddleX;
            // One pixel above the paddle top, so the ball starts clear of it.
            ballY = paddleY() - r - 1f;
            ballVx = speed * 0.5f;
            ballVy = -speed * 0.866f;
            ballLive = true;
        }
        // The height before this step, used below to tell whether the ball's bottom crossed the
        // paddle line during the step.
        float oldY = ballY;
        ballX += ballVx * STEP;
        ballY += ballVy * STEP;
        if (ballX < r || ballX > w - r) {
            ballX = Math.max(r, Math.min(w - r, ballX));
            ballVx = -ballVx;
            playSound(SoundEffect.BALL_HIT, 0.4f);
        }
        if (ballY < r) {
            ballY = r;
            // Math.abs rather than a negation, so a ball still touching the ceiling on a later
            // step keeps moving down.
            ballVy = Math.abs(ballVy);
            playSound(SoundEffect.BALL_HIT, 0.4f);
        }
        // The leading edge decides which way the ball bounces off a brick.
        int hit = brickAt(ballX, ballY + Math.signum(ballVy) * r);
        if (hit >= 0) {
            ballVy = -ballVy;
        } else {
            // The side probe runs only when the vertical probe finds nothing, so one step breaks
            // at most one brick and flips one direction.
            hit = brickAt(ballX + Math.signum(ballVx) * r, ballY);
            if (hit >= 0) ballVx = -ballVx;
        }
        if (hit >= 0) {
            bricks[hit] = false;
            bricksLeft--;
            score += 10;
            commitScore(score);
            playSound(SoundEffect.BRICK_BREAK);
            // The burst starts at the broken brick's centre, in its row colour.
            effects.burst((hit % COLS + 0.5f) * brickW(), wallTop() + (hit / COLS + 0.5f) * brickH(), dp(120), ROW_COLORS[hit / COLS], 8);
            if (bricksLeft == 0) {
                level++;
                showLevelDoneBanner(level);
                // fillWall also clears ballLive, and the early return skips the paddle and loss
                // checks for this step.
                fillWall();
                return;
            }
        }
        float py = paddleY();
        // The ball's bottom must be at or above the paddle line before the step and at or below it
        // after, which catches a fast ball that passes the line within one step; the horizontal
        // reach is widened by the radius.
        if (ballVy > 0f && oldY + r <= py && ballY + r >= py && Math.abs(ballX - paddleX) <= paddleW() / 2f + r) {
            // Where the ball meets the paddle sets the angle: the ends send it out sideways.
            float speed = (float) Math.hypot(ballVx, ballVy);
            float offset = Math.max(-1f, Math.min(1f, (ballX - paddleX) / (paddleW() / 2f)));
            ballVx = speed * offset * 0.8f;
            // The speed is kept and only the angle changes. Hitting the right end gives offset 1,
            // vx = 0.8 × speed and vy = −0.6 × speed, while the centre sends the ball straight up.
            // Since |vx| is at most 0.8 × speed, the ball always leaves with at least 0.6 × speed
            // upward.
            ballVy = -(float) Math.sqrt(speed * speed - ballVx * ballVx);
            // Snaps the ball onto the paddle top so the next step does not catch it again.
            ballY = py - r;
            playSound(SoundEffect.BALL_HIT);
        }
        if (ballY - r > h) {
            lives--;
            shake(dp(5), 0.25f);
            if (lives <= 0) {
                showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
                return;
            }
            // With lives left, the next update serves a new ball from the paddle.
            ballLive = false;
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running || getWidth() <= 0) return;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The paddle stays inside the walls.
            float half = paddleW() / 2f;
            // Clamped to [half, width − half]: with a 1080-pixel view and a 237.6-pixel paddle,
            // the centre stays between 118.8 and 961.2.
            paddleX = Math.max(half, Math.min(getWidth() - half, event.getX()));
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        if (w <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF101428 : 0xFF1E2A4A);
        float bw = brickW();
        float bh = brickH();
        for (int i = 0; i < bricks.length; i++) {
            if (!bricks[i]) continue;
            float x = (i % COLS) * bw;
            float y = wallTop() + (i / COLS) * bh;
            // Insets each brick by 1.5 dp on every side so that neighbouring bricks show a gap.
            tmpRect.set(x + dp(1.5f), y + dp(1.5f), x + bw - dp(1.5f), y + bh - dp(1.5f));
            fillPaint.setColor(ROW_COLORS[i / COLS]);
            canvas.drawRoundRect(tmpRect, dp(3), dp(3), fillPaint);
        }
        // Falls back to the centre until the first update has placed the paddle.
        float px = paddleX < 0f ? w / 2f : paddleX;
        tmpRect.set(px - paddleW() / 2f, paddleY(), px + paddleW() / 2f, paddleY() + dp(12));
        fillPaint.setColor(0xFFEFEFF4);
        canvas.drawRoundRect(tmpRect, dp(6), dp(6), fillPaint);
        if (ballLive) canvas.drawCircle(ballX, ballY, ballR(), fillPaint);
        drawHelper.drawText(canvas, String.valueOf(score), w / 2f, dp(32), dp(28), 0xFFFFFFFF);
        StringBuilder hearts = new StringBuilder();
        // One heart per remaining life.
        for (int i = 0; i < lives; i++) hearts.append('♥');
        drawHelper.drawText(canvas, hearts.toString(), w - dp(50), dp(32), dp(18), 0xFFFF7A7A);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_bricks_play);
    }
}
