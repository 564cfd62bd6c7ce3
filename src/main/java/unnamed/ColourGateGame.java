package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Colour-switch climber in world units (y grows upward; the view shows 16 units): each tap kicks
 * the ball up, gravity pulls it down. Gates every 8 units are bars of four coloured parts sliding
 * sideways; the ball may cross a gate only through the part of its own colour. Halfway between
 * gates a switcher gives the ball a new colour. Falling below the view or a wrong colour ends the
 * run; each gate crossed scores a point.
 */
public final class ColourGateGame extends StageGameView {
    public static final int[] COLOURS = {0xFFFF3B6B, 0xFFFFD23B, 0xFF3BD1FF, 0xFF9B5BFF};
    public static final float GATE_GAP = 8f;
    public static final float GATE_THICK = 0.6f;
    public static final float BALL_R = 0.35f;
    public static final float VIEW_UNITS = 16f;
    public final Random random = new Random();
    public float ballY;
    public float velocityY;
    public int ballColour;
    public float camera;
    public float time;
    public int score;
    /** The next gate is number score + 1, at height (score + 1) * GATE_GAP. */
    public boolean switched;
    public boolean dead;
    /** The ball rests on its start until the first tap. */
    public boolean launched;

    public ColourGateGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public void resetBoard() {
        ballY = 2f;
        velocityY = 0f;
        camera = 0f;
        time = 0f;
        score = 0;
        switched = true;
        dead = false;
        launched = false;
        ballColour = random.nextInt(4);
    }

    @Override
    public boolean isRealtime() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return dead;
    }

    @Override
    public void onRevive() {
        // The ball comes back just under the gate it failed, at rest.
        dead = false;
        ballY = (score + 1) * GATE_GAP - 2.5f;
        velocityY = 0f;
        camera = Math.max(0f, ballY - 4f);
    }

    @Override
    public String getHint() {
        return getFormattedString(new Object[0], R.string.g_colourgate_hint);
    }

    /** Gate n slides right at a speed that grows with n; each part is a quarter of the width. */
    public int colourAt(int gate, float xFraction) {
        float offset = time * (0.15f + 0.02f * Math.min(gate, 10)) * (gate % 2 == 0 ? 1f : -1f);
        float pos = xFraction - offset;
        pos -= (float) Math.floor(pos);
        return (int) (pos * 4f) % 4;
    }

    @Override
    public void update() {
        if (dead) return;
        time += STEP;
        if (!launched) return;
        velocityY -= 30f * STEP;
        float oldY = ballY;
        ballY += velocityY * STEP;
        camera = Math.max(camera, ballY - VIEW_UNITS * 0.4f);
        if (ballY < camera - 1f) {
            fail(R.string.g_colourgate_fell);
            return;
        }
        int gate = score + 1;
        float gateY = gate * GATE_GAP;
        // The ball touches the gate's band from below: its colour must match the part at mid width.
        if (ballY + BALL_R > gateY && oldY - BALL_R < gateY + GATE_THICK) {
            if (colourAt(gate, 0.5f) != ballColour) {
                fail(R.string.g_colourgate_wrong);
                return;
            }
        }
        if (ballY - BALL_R > gateY + GATE_THICK) {
            commitScore(++score);
            switched = false;
            playSound(SoundEffect.POINT);
        }
        if (!switched && ballY > score * GATE_GAP + GATE_GAP / 2f) {
            switched = true;
            ballColour = (ballColour + 1 + random.nextInt(3)) % 4;
            playSound(SoundEffect.SWITCH, 0.6f);
        }
    }

    public void fail(int reason) {
        dead = true;
        playSound(SoundEffect.BOOM);
        shake(dp(7), 0.3f);
        showLoss(getFormattedString(new Object[0], reason), score, getFormattedString(new Object[]{score}, R.string.game_points));
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!running || dead || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        launched = true;
        velocityY = 11f;
        playSound(SoundEffect.TAP, 0.4f);
    }

    public float screenY(float y) {
        return getHeight() - (y - camera) * getHeight() / VIEW_UNITS;
    }

    @Override
    public void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float u = h / VIEW_UNITS;
        fillPaint.setColor(0xFF17171F);
        canvas.drawRect(0, 0, w, h, fillPaint);
        for (int gate = Math.max(1, score); gate <= score + 3; gate++) {
            float top = screenY(gate * GATE_GAP + GATE_THICK);
            float bottom = screenY(gate * GATE_GAP);
            for (int px = 0; px < w; px += Math.max(1, (int) dp(4))) {
                fillPaint.setColor(COLOURS[colourAt(gate, (px + dp(2)) / (float) w)]);
                canvas.drawRect(px, top, px + dp(4), bottom, fillPaint);
            }
            if (gate > score + 1 || !switched) {
                float sy = screenY(gate * GATE_GAP - GATE_GAP / 2f + (gate > score + 1 ? 0f : GATE_GAP));
                for (int i = 0; i < 4; i++) {
                    fillPaint.setColor(COLOURS[i]);
                    tmpRect.set(w / 2f - u * 0.4f, sy - u * 0.4f, w / 2f + u * 0.4f, sy + u * 0.4f);
                    canvas.drawArc(tmpRect, i * 90f, 90f, true, fillPaint);
                }
            }
        }
        fillPaint.setColor(COLOURS[ballColour]);
        canvas.drawCircle(w / 2f, screenY(ballY), BALL_R * u, fillPaint);
        drawCenteredText(canvas, String.valueOf(score), w / 2f, dp(40), dp(30), 0xFFFFFFFF);
    }
}
