/*
 * Measures reaction time with a two-state loop. In state 0, update counts down waitLeft in fixed
 * STEP increments; when it runs out, it switches to state 1 and starts accumulating reactTime. A
 * tap in state 0 is a foul, and nextTry restarts the wait. A tap in state 1 converts reactTime to
 * ms, adds it to totalMs and starts the next try until TRIES are done. tries, fouls and totalMs
 * carry across tries and are cleared only by resetBoard.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Reaction test: the screen waits (state 0) a random 1.5–4 s, then turns green (state 1) and the
 * time to the tap is measured in update steps. A tap while waiting is a foul and restarts the try;
 * the third foul ends the game. After five tries the average in ms is the score (lower is better).
 */
public final class ReactionGame extends StageGameView {
    public static final int TRIES = 5;
    public final Random random = new Random();
    public int state;
    public float waitLeft;
    public float reactTime;
    public int tries;
    public int totalMs;
    public int lastMs;
    public int fouls;
    public String message;

    public ReactionGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public void resetBoard() {
        tries = 0;
        totalMs = 0;
        lastMs = 0;
        fouls = 0;
        message = null;
        nextTry();
    }

    public void nextTry() {
        state = 0;
        reactTime = 0f;
        // The wait is drawn anew each try, somewhere between 1.5 and 4.0 s.
        waitLeft = 1.5f + random.nextFloat() * 2.5f;
    }

    @Override
    public boolean isLowerBetter() {
        // The score is a time: lower is better.
        return true;
    }

    @Override
    public String getHint() {
        return getFormattedString(new Object[0], R.string.g_reaction_hint);
    }

    @Override
    public void update() {
        if (state == 0) {
            // Time is counted in STEP increments rather than read from a clock, so a measured
            // reaction is always a whole number of steps.
            waitLeft -= STEP;
            if (waitLeft <= 0f) {
                state = 1;
                reactTime = 0f;
                playSound(SoundEffect.TICK);
            }
        } else if (state == 1) {
            reactTime += STEP;
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // ACTION_DOWN counts the moment the finger lands rather than when it lifts.
        if (!running || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        if (state == 0) {
            // nextTry does not reset fouls, so three early taps anywhere in the run end it, even
            // with good tries in between.
            fouls++;
            playSound(SoundEffect.WRONG);
            shake(dp(6), 0.25f);
            if (fouls >= 3) {
                showLoss(getFormattedString(new Object[0], R.string.g_reaction_fouled), -1, getFormattedString(new Object[0], R.string.game_over));
                return;
            }
            message = getFormattedString(new Object[]{fouls}, R.string.g_reaction_foul);
            nextTry();
        } else if (state == 1) {
            // For example, 0.284 s of accumulated steps becomes 284 ms.
            lastMs = Math.round(reactTime * 1000f);
            totalMs += lastMs;
            tries++;
            message = getFormattedString(new Object[]{lastMs}, R.string.g_reaction_ms);
            playSound(SoundEffect.POINT);
            effects.showText(getWidth() / 2f, getHeight() * 0.35f, message, 0xFFFFFFFF);
            if (tries >= TRIES) {
                // This is integer division: a total of 1234 ms gives a score of 246.
                int average = totalMs / TRIES;
                showResult(average, getFormattedString(new Object[]{average}, R.string.g_reaction_ms), getFormattedString(new Object[]{TRIES, TRIES}, R.string.g_reaction_round), SoundEffect.WIN);
                return;
            }
            nextTry();
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        fillPaint.setColor(state == 1 ? 0xFF2EB85C : 0xFFC93C3C);
        canvas.drawRect(0, 0, w, h, fillPaint);
        String big = getFormattedString(new Object[0], state == 1 ? R.string.g_reaction_tap : R.string.g_reaction_wait);
        drawCenteredText(canvas, big, w / 2f, h * 0.45f, dp(34), 0xFFFFFFFF);
        if (message != null) {
            drawCenteredText(canvas, message, w / 2f, h * 0.58f, dp(18), 0xFFFFFFFF);
        }
        // Capped at TRIES so the label reads 5/5 rather than 6/5 once the last try is done.
        String round = getFormattedString(new Object[]{Math.min(TRIES, tries + 1), TRIES}, R.string.g_reaction_round);
        drawCenteredText(canvas, round, w / 2f, dp(40), dp(16), 0xDDFFFFFF);
    }
}
