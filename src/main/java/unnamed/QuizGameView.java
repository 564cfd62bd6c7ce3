/*
 * Runs the shared flow of the four-answer quiz games. resetBoard clears the scores, calls the
 * subclass's loadQuestions and then advance, which clears the last pick and lockouts and asks
 * nextQuestion to fill the question fields. Touches reach answer, which scores or locks out a
 * player; once the question is decided it posts nextRunnable, so advance runs again after
 * FEEDBACK_MS. In timed games drawScene also drives the countdown and closes the question when it
 * finds no time left.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * The base of the quiz games: a question with four answers, one correct. Solo, every right answer
 * scores a point (timed games give TIME_LIMIT seconds per question, and a time-out counts as
 * wrong). In a duel two players share the phone: player 1 answers on the lower half, player 2 on
 * the upper half (turned towards them); the first right answer takes the point and a wrong answer
 * locks that player out of the question. The game fills questionText, answerTexts and
 * correctAnswer in nextQuestion and calls advance when its questions have loaded.
 */
public abstract class QuizGameView extends GameView {
    public static final float TIME_LIMIT = 10.0f;
    public static final long FEEDBACK_MS = 700L;
    public String questionText;
    public final String[] answerTexts = new String[4];
    public int correctAnswer = -1;
    public final int[] scores = new int[2];
    public final boolean[] lockedOut = new boolean[2];
    /**
     * Hit areas per player and answer, rebuilt in onSizeChanged: index 0 is player 1 on the lower
     * half, index 1 is player 2 on the upper half.
     */
    public final RectF[][] answerRects = new RectF[2][4];
    /** The answer just picked and by whom (-1 while the question is open), shown until the next one. */
    public int picked = -1;
    public int pickedBy = -1;
    public long questionStart;
    /**
     * A single shared instance, so resetBoard can cancel a pending advance with removeCallbacks.
     */
    public final Runnable nextRunnable = this::advance;

    public QuizGameView(GameActivity activity) {
        super(activity);
        for (int p = 0; p < 2; p++) {
            for (int i = 0; i < 4; i++) {
                this.answerRects[p][i] = new RectF();
            }
        }
    }

    public abstract void loadQuestions();

    /** Fills the next question; false when there is none (yet). */
    public abstract boolean nextQuestion();

    public abstract boolean isFinished();

    public abstract boolean isSoloMode();

    public abstract boolean isTimed();

    public abstract float getQuestionTextSize();

    public abstract String getProgressText();

    /** A message shown instead of the question (e.g. while loading), or null. */
    public abstract String getStatusText();

    public abstract String getModeLabel();

    public abstract String getHowToText();

    public abstract void toggleMode();

    @Override
    public final void resetBoard() {
        // Without this, a delayed advance left over from the previous question could skip the
        // first question of the new round.
        this.removeCallbacks(this.nextRunnable);
        this.scores[0] = 0;
        this.scores[1] = 0;
        this.questionText = null;
        this.correctAnswer = -1;
        this.picked = -1;
        this.loadQuestions();
        this.advance();
    }

    /** Shows the next question, or ends the round when the game has no more. */
    public final void advance() {
        this.picked = -1;
        this.pickedBy = -1;
        this.lockedOut[0] = false;
        this.lockedOut[1] = false;
        if (this.nextQuestion()) {
            this.questionStart = SystemClock.uptimeMillis();
        } else if (this.isFinished() && !this.resultShown) {
            this.finishRound();
        }
        this.invalidate();
    }

    public final void finishRound() {
        if (this.isSoloMode()) {
            this.showResult(this.scores[0], this.getFormattedString(new Object[0], R.string.game_over),
                    this.getFormattedString(new Object[] {this.scores[0]}, R.string.game_points), SoundEffect.WIN);
        } else {
            // The winner is named 1 or 2, one more than its score index; equal scores give a draw
            // with the draw sound.
            String title = this.scores[0] == this.scores[1] ? this.getFormattedString(new Object[0], R.string.game_draw)
                    : this.getFormattedString(new Object[] {this.scores[0] > this.scores[1] ? 1 : 2}, R.string.game_player_wins);
            this.showResult(-1, title, this.scores[0] + " : " + this.scores[1],
                    this.scores[0] == this.scores[1] ? SoundEffect.DRAW : SoundEffect.WIN);
        }
    }

    /** player (0 or 1) picks answer. */
    public final void answer(int player, int answer) {
        // Ignored while the question is already decided, before any question has loaded, or for a
        // player who is already locked out.
        if (this.picked >= 0 || this.correctAnswer < 0 || this.lockedOut[player]) {
            return;
        }
        if (answer == this.correctAnswer) {
            this.scores[player]++;
            this.playSound(SoundEffect.MATCH);
        } else {
            this.playSound(SoundEffect.WRONG);
            this.lockedOut[player] = true;
            // In a duel a wrong answer leaves the question open while the other player can still
            // try. It closes only once both are locked out, showing the last wrong pick.
            if (!this.isSoloMode() && !this.lockedOut[1 - player]) {
                this.invalidate();
                return;
            }
        }
        this.picked = answer;
        this.pickedBy = player;
        this.postDelayed(this.nextRunnable, FEEDBACK_MS);
        this.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float pad = this.dp(12.0f);
        float rowH = this.dp(52.0f);
        for (int i = 0; i < 4; i++) {
            // Rows stack upwards from the bottom edge: with pad 12 px, rowH 52 px and h 800,
            // answer 0 spans 544–596 and answer 3 ends at 788. Player 2's rows mirror this from
            // the top, so their answer 3 sits nearest the top edge.
            float bottom = h - pad - (3 - i) * (rowH + pad);
            this.answerRects[0][i].set(pad, bottom - rowH, w - pad, bottom);
            float top = pad + (3 - i) * (rowH + pad);
            this.answerRects[1][i].set(pad, top, w - pad, top + rowH);
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int textColor = this.resolveColor(R.color.tg_text_primary);
        float cx = this.getWidth() / 2.0f;
        float cy = this.getHeight() / 2.0f;
        String status = this.getStatusText();
        if (status != null || this.questionText == null) {
            this.drawCenteredText(canvas, status != null ? status : "", cx, cy, this.dp(18.0f), textColor);
            return;
        }
        // The countdown only moves when a frame is drawn. postInvalidateDelayed(100) keeps frames
        // coming about ten times a second while the question is open.
        if (this.isTimed() && this.picked < 0) {
            float left = TIME_LIMIT - (SystemClock.uptimeMillis() - this.questionStart) / 1000.0f;
            if (left <= 0.0f) {
                this.lockedOut[0] = true;
                // 4 is not an answer index, so no button turns red. picked ≥ 0 still closes the
                // question and paints the correct answer green.
                this.picked = 4;
                this.pickedBy = 0;
                this.playSound(SoundEffect.WRONG);
                this.postDelayed(this.nextRunnable, FEEDBACK_MS);
            } else {
                // After 3.2 s, left is 6.8 and the label shows 7.
                this.drawCenteredText(canvas, String.valueOf((int) Math.ceil(left)), this.getWidth() - this.dp(28.0f), this.dp(28.0f), this.dp(16.0f), textColor);
                this.postInvalidateDelayed(100L);
            }
        }
        boolean solo = this.isSoloMode();
        this.drawCenteredText(canvas, this.getProgressText(), cx, solo ? this.dp(28.0f) : cy - this.dp(44.0f), this.dp(14.0f), textColor);
        this.drawCenteredText(canvas, this.questionText, cx, solo ? cy - this.dp(100.0f) : cy, this.getQuestionTextSize(), textColor);
        if (!solo) {
            this.drawCenteredText(canvas, this.scores[0] + " : " + this.scores[1], cx, cy + this.dp(44.0f), this.dp(16.0f), textColor);
        }
        for (int p = 0; p < (solo ? 1 : 2); p++) {
            for (int i = 0; i < 4; i++) {
                RectF r = this.answerRects[p][i];
                int fill = night ? 0xFF2A3150 : 0xFFFFFFFF;
                // The order of these checks matters: once the question is decided, the correct
                // answer is green for both players. That green wins over a red wrong pick and over
                // the grey of a locked-out player.
                if (this.picked >= 0 && i == this.correctAnswer) {
                    fill = 0xFF3ACB5E;
                } else if (this.picked == i && this.pickedBy == p) {
                    fill = 0xFFE5484D;
                } else if (this.lockedOut[p]) {
                    fill = night ? 0xFF1E2338 : 0xFFD5DAE6;
                }
                this.drawHelper.fillRoundRect(this.dp(12.0f), fill, canvas, r, false);
                canvas.save();
                if (p == 1) {
                    // Player 2's labels are turned half a turn about each button's centre so they
                    // read upright from the far side. save/restore keeps the rotation from
                    // carrying over to the next button.
                    canvas.rotate(180.0f, r.centerX(), r.centerY());
                }
                this.drawCenteredText(canvas, this.answerTexts[i] != null ? this.answerTexts[i] : "", r.centerX(), r.centerY(), this.dp(16.0f), textColor);
                canvas.restore();
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only a finger lift counts, and touches are ignored once the result is shown.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        // Solo, only player 1's rectangles are tested.
        for (int p = 0; p < (this.isSoloMode() ? 1 : 2); p++) {
            for (int i = 0; i < 4; i++) {
                if (this.answerRects[p][i].contains(event.getX(), event.getY())) {
                    this.answer(p, i);
                    return;
                }
            }
        }
    }
}
