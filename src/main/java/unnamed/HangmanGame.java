package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Hangman: guess the hidden word a letter at a time. A letter in the word shows everywhere it
 * stands; a letter not in it adds a part to the figure, and the sixth miss loses. A letter already
 * tried is refused. Each word rescued adds to the streak, which is the score.
 * The first commit's lines run it: the word list comes in through SwitchTask2 16 (startRound), a
 * rescued word ends its round through SwitchTask2 14 (a banner; the next tap starts the next word),
 * the sixth miss through SwitchTask2 15. They name its other modes (two players: mode, wins,
 * currentPlayer, roundsPlayed, HangmanRound.winner) and a delayed word reveal (DesktopTask 0,
 * BackgroundTask 1); the hub starts mode 0 only.
 */
public final class HangmanGame extends GameView {
    public static final int MAX_MISSES = 6;
    public final LetterKeys keys = new LetterKeys(false);
    public final boolean[] tried = new boolean[26];
    public Random random;
    public String answer;
    public int misses;
    public int streak;
    public int mode;
    public final int[] wins = new int[2];
    public int currentPlayer;
    public int roundsPlayed;
    public boolean waitingNext;
    public List<String> words;
    public int loadToken;
    public boolean busy;

    public HangmanGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        this.streak = 0;
        this.busy = true;
        this.waitingNext = false;
        this.post(new SwitchTask2(this, WordList.get(this.getContext()), ++this.loadToken, (byte) 16));
    }

    public void startRound() {
        int length = 5 + this.random.nextInt(2);
        ArrayList<String> fit = new ArrayList<>();
        for (String w : this.words) {
            if (w.length() == length) {
                fit.add(w);
            }
        }
        this.answer = fit.get(this.random.nextInt(fit.size()));
        Arrays.fill(this.tried, false);
        Arrays.fill(this.keys.colors, 0);
        this.misses = 0;
        this.busy = false;
    }

    public String format(Object[] args, int res) {
        return this.getFormattedString(args, res);
    }

    public void showBanner(String title, String subtitle) {
        this.setTexts(title, subtitle);
    }

    public void endRound(int score, String title, String subtitle, SoundEffect sound) {
        this.showResult(score, title, subtitle, sound);
    }

    @Override
    public void onTap() {
        super.onTap();
        if (this.waitingNext) {
            this.waitingNext = false;
            this.startRound();
        }
    }

    public boolean solved() {
        for (int i = 0; i < this.answer.length(); i++) {
            if (!this.tried[this.answer.charAt(i) - 'A']) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float keysH = Math.min(h * 0.3f, this.dp(170.0f));
        this.keys.layout(this.dp(4.0f), h - keysH - this.dp(8.0f), w - this.dp(8.0f), keysH, this.dp(4.0f));
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        float cx = this.getWidth() / 2.0f;
        this.drawCenteredText(canvas, this.format(new Object[] {this.streak}, R.string.g_hangman_streak), cx, this.dp(24.0f), this.dp(15.0f), text);
        // The gallows, then one figure part per miss: head, body, two arms, two legs.
        Paint p = this.fillPaint;
        p.setColor(text);
        p.setStrokeWidth(this.dp(4.0f));
        p.setStyle(Paint.Style.STROKE);
        float s = this.dp(28.0f);
        float gx = cx - s * 2.0f;
        float gy = this.dp(50.0f);
        canvas.drawLine(gx - s, gy + s * 5.0f, gx + s * 2.0f, gy + s * 5.0f, p);
        canvas.drawLine(gx, gy + s * 5.0f, gx, gy, p);
        canvas.drawLine(gx, gy, gx + s * 3.0f, gy, p);
        canvas.drawLine(gx + s * 3.0f, gy, gx + s * 3.0f, gy + s * 0.6f, p);
        float hx = gx + s * 3.0f;
        if (this.misses > 0) {
            canvas.drawCircle(hx, gy + s * 1.1f, s * 0.5f, p);
        }
        float[][] parts = {{0, 1.6f, 0, 3.2f}, {0, 2.0f, -0.8f, 2.7f}, {0, 2.0f, 0.8f, 2.7f}, {0, 3.2f, -0.7f, 4.3f}, {0, 3.2f, 0.7f, 4.3f}};
        for (int i = 0; i < this.misses - 1 && i < parts.length; i++) {
            canvas.drawLine(hx + parts[i][0] * s, gy + parts[i][1] * s, hx + parts[i][2] * s, gy + parts[i][3] * s, p);
        }
        p.setStyle(Paint.Style.FILL);
        StringBuilder word = new StringBuilder();
        for (int i = 0; this.answer != null && i < this.answer.length(); i++) {
            char c = this.answer.charAt(i);
            word.append(this.tried[c - 'A'] ? c : '_').append(' ');
        }
        this.drawCenteredText(canvas, word.toString().trim(), cx, gy + s * 6.4f, this.dp(30.0f), text);
        this.keys.draw(this, canvas, "", "", night ? 0xFF3A4160 : 0xFFD5DAE6, text);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown || this.busy) {
            return;
        }
        char key = this.keys.keyAt(event.getX(), event.getY());
        if (key == 0 || this.tried[key - 'A']) {
            return;
        }
        this.tried[key - 'A'] = true;
        if (this.answer.indexOf(key) >= 0) {
            this.keys.colors[key - 'A'] = 0xFF3ACB5E;
            this.playSound(SoundEffect.TAP);
            if (this.solved()) {
                this.streak++;
                this.commitScore(this.streak);
                this.playSound(SoundEffect.MATCH);
                this.busy = true;
                this.post(new SwitchTask2(this, new HangmanRound(), this.loadToken, (byte) 14));
            }
            return;
        }
        this.keys.colors[key - 'A'] = 0xFF7A808F;
        this.misses++;
        this.playSound(SoundEffect.PLANK);
        if (this.misses >= MAX_MISSES) {
            this.busy = true;
            this.post(new SwitchTask2(this, this.answer, this.loadToken, (byte) 15));
        }
    }
}
