/*
 * Runs a portrait pong match against the computer, one STEP per update call. Each update moves the
 * computer's paddle, serves after a countdown, moves the ball, bounces it off the side walls and
 * either paddle, and scores a ball that leaves the top or bottom. handleTouch writes playerX,
 * which update and drawScene read. A playerX of -1 marks an unplaced board. point keeps the score,
 * passes the player's points to commitScore and ends the match once either side reaches
 * WIN_POINTS.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Pong, portrait: the player's paddle follows the finger along the bottom, the computer's paddle
 * chases the ball along the top at a limited speed. A ball past a paddle is a point for the other
 * side; the first to WIN_POINTS wins. Each return makes the ball a little faster. Positions are in
 * view pixels.
 */
public final class PaddleDuelGame extends StageGameView {
    public static final int WIN_POINTS = 7;

    public float ballX;
    public float ballY;
    public float ballVx;
    public float ballVy;
    public boolean ballLive;
    public float serveTimer;
    public boolean serveDown;
    /**
     * -1 means not placed yet: the first update with a width centres both paddles, and drawScene
     * draws them centred until then.
     */
    public float playerX = -1f;
    public float aiX;
    public int playerPoints;
    public int aiPoints;

    public PaddleDuelGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void resetBoard() {
        playerPoints = 0;
        aiPoints = 0;
        playerX = -1f;
        ballLive = false;
        // The first serve comes after half a second and heads down towards the player.
        serveTimer = 0.5f;
        serveDown = true;
    }

    public final float paddleW() {
        return getWidth() * 0.24f;
    }

    public final float ballR() {
        return getWidth() * 0.022f;
    }

    public final float playerY() {
        return getHeight() * 0.9f;
    }

    public final float aiY() {
        return getHeight() * 0.1f;
    }

    @Override
    public final void update() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        if (playerX < 0f) playerX = aiX = w / 2f;
        float half = paddleW() / 2f;
        // The computer follows the ball while it comes its way, else drifts back to the middle.
        float goal = ballLive && ballVy < 0f ? ballX : w / 2f;
        // The computer's paddle moves at most 0.55 of the width times STEP per update; e.g. a
        // width of 1000 px and a STEP of 1/60 give about 9.2 px, so a fast ball can outrun it.
        float move = w * 0.55f * STEP;
        aiX += Math.max(-move, Math.min(move, goal - aiX));
        aiX = Math.max(half, Math.min(w - half, aiX));
        if (!ballLive) {
            serveTimer -= STEP;
            if (serveTimer > 0f) return;
            float speed = h * 0.55f;
            ballX = w / 2f;
            ballY = h / 2f;
            // A serve's speed is 0.55 of the height, and its sideways part is 0.45 of that,
            // flipping side as the point total alternates between even and odd. E.g. h = 2000
            // gives speed 1100, ballVx ±495 and ballVy ±982, which keeps the full speed.
            ballVx = speed * 0.45f * ((playerPoints + aiPoints) % 2 == 0 ? 1f : -1f);
            ballVy = (float) Math.sqrt(speed * speed - ballVx * ballVx) * (serveDown ? 1f : -1f);
            ballLive = true;
        }
        float r = ballR();
        float oldY = ballY;
        ballX += ballVx * STEP;
        ballY += ballVy * STEP;
        if (ballX < r || ballX > w - r) {
            // The ball is clamped back inside the wall before it is reflected, so it cannot stay
            // outside and flip again on the next update.
            ballX = Math.max(r, Math.min(w - r, ballX));
            ballVx = -ballVx;
        }
        // Comparing the old and new y catches a fast ball that jumps over the paddle's line within
        // one update. Only a ball moving towards a paddle can hit it. Setting ballY to touch the
        // paddle afterwards keeps the next update from hitting it again.
        if (ballVy > 0f && oldY + r <= playerY() && ballY + r >= playerY() && Math.abs(ballX - playerX) <= half + r) {
            bounce(playerX, -1f);
            ballY = playerY() - r;
        } else if (ballVy < 0f && oldY - r >= aiY() && ballY - r <= aiY() && Math.abs(ballX - aiX) <= half + r) {
            bounce(aiX, 1f);
            ballY = aiY() + r;
        }
        // A ball past the top is the player's point, past the bottom the computer's.
        if (ballY < -r) point(true);
        else if (ballY > h + r) point(false);
    }

    /** Returns the ball off a paddle: 10% faster, angled by where it met the paddle. */
    public final void bounce(float paddleX, float dirY) {
        // The speed is capped at 1.5 heights; e.g. a speed of 1000 becomes 1100.
        float speed = Math.min(getHeight() * 1.5f, (float) Math.hypot(ballVx, ballVy) * 1.1f);
        // offset runs from -1 at the paddle's left end to 1 at its right end. At an end ballVx is
        // 0.7 of the speed, so ballVy keeps at least about 0.71 of it and the ball never travels
        // flat.
        float offset = Math.max(-1f, Math.min(1f, (ballX - paddleX) / (paddleW() / 2f)));
        ballVx = speed * offset * 0.7f;
        ballVy = dirY * (float) Math.sqrt(speed * speed - ballVx * ballVx);
        playSound(SoundEffect.BALL_HIT);
    }

    public final void point(boolean byPlayer) {
        if (byPlayer) playerPoints++;
        else aiPoints++;
        ballLive = false;
        serveTimer = 0.8f;
        // The side that lost the point receives the next serve.
        serveDown = !byPlayer;
        playSound(byPlayer ? SoundEffect.POINT : SoundEffect.WRONG);
        commitScore(playerPoints);
        String line = playerPoints + " – " + aiPoints;
        if (playerPoints >= WIN_POINTS) {
            showResult(playerPoints, getFormattedString(new Object[0], R.string.game_you_win), line, SoundEffect.WIN);
        } else if (aiPoints >= WIN_POINTS) {
            showLoss(getFormattedString(new Object[0], R.string.game_phone_wins), playerPoints, line);
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running || getWidth() <= 0) return;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The paddle stays on the table.
            float half = paddleW() / 2f;
            playerX = Math.max(half, Math.min(getWidth() - half, event.getX()));
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF0E1A14 : 0xFF1F6B4A);
        fillPaint.setColor(0x55FFFFFF);
        // A dashed centre line: 12 dp dashes every 24 dp, starting 8 dp in.
        for (float x = dp(8); x < w; x += dp(24)) canvas.drawRect(x, h / 2f - dp(1.5f), x + dp(12), h / 2f + dp(1.5f), fillPaint);
        float half = paddleW() / 2f;
        float px = playerX < 0f ? w / 2f : playerX;
        // aiX is only valid once update has placed the paddles, which playerX shows.
        float ax = playerX < 0f ? w / 2f : aiX;
        fillPaint.setColor(0xFFFFFFFF);
        tmpRect.set(px - half, playerY(), px + half, playerY() + dp(12));
        canvas.drawRoundRect(tmpRect, dp(6), dp(6), fillPaint);
        tmpRect.set(ax - half, aiY() - dp(12), ax + half, aiY());
        canvas.drawRoundRect(tmpRect, dp(6), dp(6), fillPaint);
        if (ballLive) canvas.drawCircle(ballX, ballY, ballR(), fillPaint);
        // The computer's score is drawn above the centre line and the player's below it.
        drawHelper.drawText(canvas, String.valueOf(aiPoints), dp(30), h / 2f - dp(24), dp(24), 0xFFFFFFFF);
        drawHelper.drawText(canvas, String.valueOf(playerPoints), dp(30), h / 2f + dp(24), dp(24), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_paddle_duel_play);
    }
}
