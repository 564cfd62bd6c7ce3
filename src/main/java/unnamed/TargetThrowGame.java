package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Knife throwing at a spinning log: a tap throws a knife straight up; it sticks where it meets the
 * bottom of the log. A knife that lands within MIN_GAP degrees of one already stuck bounces off and
 * ends the run. Sticking all of a stage's knives clears it; the next log spins faster the other
 * way. One knife flies at a time: a tap during a throw is refused. Angles are in degrees, 90 being
 * straight down on screen.
 */
public final class TargetThrowGame extends StageGameView {
    public static final float MIN_GAP = 12f;

    public final float[] stuck = new float[10];
    public int stuckCount;
    public int stage;
    public int score;
    public float rotation;
    public boolean flying;
    public float knifeY;

    public TargetThrowGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void resetBoard() {
        score = 0;
        stage = 1;
        startStage();
    }

    public final void startStage() {
        stuckCount = 0;
        rotation = 0f;
        flying = false;
    }

    public final int knivesNeeded() {
        return Math.min(stuck.length, 5 + stage);
    }

    /** Degrees per second; odd stages turn clockwise. */
    public final float spinSpeed() {
        return (100f + stage * 20f) * (stage % 2 == 1 ? 1f : -1f);
    }

    public final float logX() {
        return getWidth() / 2f;
    }

    public final float logY() {
        return getHeight() * 0.32f;
    }

    public final float logR() {
        return Math.min(getWidth(), getHeight()) * 0.2f;
    }

    public final float throwY() {
        return getHeight() * 0.85f;
    }

    @Override
    public final void update() {
        if (getWidth() <= 0) return;
        rotation = ((rotation + spinSpeed() * STEP) % 360f + 360f) % 360f;
        if (!flying) return;
        knifeY -= getHeight() * 2.5f * STEP;
        if (knifeY > logY() + logR()) return;
        flying = false;
        // The angle on the log that is now at the bottom.
        float at = ((90f - rotation) % 360f + 360f) % 360f;
        for (int i = 0; i < stuckCount; i++) {
            float diff = Math.abs(at - stuck[i]) % 360f;
            if (Math.min(diff, 360f - diff) < MIN_GAP) {
                playSound(SoundEffect.WRONG);
                shake(dp(8), 0.35f);
                showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
                return;
            }
        }
        stuck[stuckCount++] = at;
        commitScore(++score);
        playSound(SoundEffect.THUNK);
        effects.burst(logX(), logY() + logR(), dp(100), 0xFFC9A46A, 8);
        if (stuckCount == knivesNeeded()) {
            stage++;
            showLevelDoneBanner(stage);
            startStage();
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running || event.getActionMasked() != MotionEvent.ACTION_DOWN || flying) return;
        flying = true;
        knifeY = throwY();
        playSound(SoundEffect.WHOOSH, 0.5f);
    }

    public final void drawKnife(Canvas canvas, float tipX, float tipY, float length) {
        fillPaint.setColor(0xFFD8DDE6);
        tmpRect.set(tipX - dp(4), tipY, tipX + dp(4), tipY + length * 0.6f);
        canvas.drawRoundRect(tmpRect, dp(4), dp(4), fillPaint);
        fillPaint.setColor(0xFF5A3A28);
        tmpRect.set(tipX - dp(5), tipY + length * 0.6f, tipX + dp(5), tipY + length);
        canvas.drawRoundRect(tmpRect, dp(3), dp(3), fillPaint);
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        if (w <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF1C1A2A : 0xFF2F4F6F);
        float len = logR() * 0.8f;
        canvas.save();
        canvas.rotate(rotation, logX(), logY());
        for (int i = 0; i < stuckCount; i++) {
            canvas.save();
            canvas.rotate(stuck[i] - 90f, logX(), logY());
            drawKnife(canvas, logX(), logY() + logR() - dp(8), len);
            canvas.restore();
        }
        fillPaint.setColor(0xFFB07A45);
        canvas.drawCircle(logX(), logY(), logR(), fillPaint);
        fillPaint.setColor(0xFFC9965E);
        canvas.drawCircle(logX(), logY(), logR() * 0.7f, fillPaint);
        fillPaint.setColor(0xFF8A5A30);
        canvas.drawCircle(logX(), logY(), logR() * 0.12f, fillPaint);
        canvas.restore();
        if (flying) drawKnife(canvas, logX(), knifeY, len);
        else if (running) drawKnife(canvas, logX(), throwY(), len);
        drawHelper.drawText(canvas, String.valueOf(score), w / 2f, dp(32), dp(28), 0xFFFFFFFF);
        drawHelper.drawText(canvas, (knivesNeeded() - stuckCount) + " 🗡", w - dp(50), dp(32), dp(16), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_target_throw_play);
    }
}
