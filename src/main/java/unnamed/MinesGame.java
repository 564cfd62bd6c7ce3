package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Minesweeper: a tap opens a cell, which shows how many of its eight neighbours hide a mine; a cell
 * with none opens its neighbours too. A long press plants or lifts a flag (the first commit's
 * WidgetRunnable 9, posted at the touch); a flagged or open cell is refused. The mines are laid at
 * the first tap, away from it. Opening a mine loses; opening every safe cell wins, scored by the
 * seconds taken (fewer is better).
 */
public final class MinesGame extends CellPuzzleView {
    public static final int N = 9;
    public static final int MINES = 10;
    public static final long LONG_PRESS_MS = 400L;
    /** Colours of the neighbour counts 1 to 8. */
    public static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF3949AB, 0xFF8D6E63, 0xFF00897B, 0xFF212121, 0xFF757575};
    public final boolean[] mines = new boolean[N * N];
    public final boolean[] revealed = new boolean[N * N];
    public final boolean[] flagged = new boolean[N * N];
    /** When each cell's flag was last planted or lifted (uptime ms). */
    public final long[] flagTimes = new long[N * N];
    public Random random;
    public boolean laid;
    public int opened;
    /** The cell under the finger while it is down, -1 for none, -2 once its long press flagged it (WidgetRunnable 9). */
    public int pressedCell = -1;
    /** The long press: posted at the touch, it toggles the pressed cell's flag (WidgetRunnable 9). */
    public final Runnable flagPress = new WidgetRunnable(this, (byte) 9);

    public MinesGame(GameActivity activity) {
        super(activity);
        this.rows = this.cols = N;
        this.keepsState = false;
        this.underHeader(24.0f, 96.0f, 64.0f);
    }

    @Override
    public void newPuzzle() {
        this.random = this.createSeededRandom(0);
        for (int i = 0; i < N * N; i++) {
            this.mines[i] = this.revealed[i] = this.flagged[i] = false;
        }
        this.laid = false;
        this.opened = 0;
    }

    public int around(int i) {
        int count = 0;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                int r = i / N + dr, c = i % N + dc;
                if ((dr != 0 || dc != 0) && r >= 0 && r < N && c >= 0 && c < N && this.mines[r * N + c]) count++;
            }
        }
        return count;
    }

    /** Lays the mines anywhere but on the first cell opened and its neighbours. */
    public void lay(int first) {
        for (int placed = 0; placed < MINES; ) {
            int i = this.random.nextInt(N * N);
            if (this.mines[i] || Math.abs(i / N - first / N) <= 1 && Math.abs(i % N - first % N) <= 1) continue;
            this.mines[i] = true;
            placed++;
        }
        this.laid = true;
        this.startTime = this.getElapsedTime();
    }

    public void reveal(int i) {
        if (this.revealed[i] || this.flagged[i]) return;
        this.revealed[i] = true;
        this.opened++;
        if (this.around(i) != 0) return;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                int r = i / N + dr, c = i % N + dc;
                if (r >= 0 && r < N && c >= 0 && c < N) this.reveal(r * N + c);
            }
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int flagsLeft = MINES;
        for (boolean f : this.flagged) {
            if (f) flagsLeft--;
        }
        this.drawCenteredText(canvas, "\u2691 " + flagsLeft, this.getWidth() / 2.0f, this.dp(32.0f), this.dp(18.0f), this.resolveColor(R.color.tg_text_primary));
        float pad = this.cell * 0.04f;
        for (int i = 0; i < N * N; i++) {
            this.cellRect(i, pad);
            boolean shown = this.revealed[i] || this.resultShown && this.mines[i];
            this.drawHelper.fillRoundRect(this.cell * 0.1f, shown ? (night ? 0xFF2A3245 : Color.WHITE) : 0xFF90A4AE, canvas, this.tmpRect);
            float cx = this.tmpRect.centerX(), cy = this.tmpRect.centerY();
            if (shown && this.mines[i]) {
                this.fillPaint.setColor(0xFF212121);
                canvas.drawCircle(cx, cy, this.cell * 0.25f, this.fillPaint);
            } else if (shown && this.around(i) > 0) {
                this.drawCenteredText(canvas, String.valueOf(this.around(i)), cx, cy, this.cell * 0.5f, COLORS[this.around(i) - 1]);
            } else if (this.flagged[i]) {
                this.fillPaint.setColor(0xFFE53935);
                canvas.drawRect(cx - this.cell * 0.15f, cy - this.cell * 0.25f, cx + this.cell * 0.2f, cy, this.fillPaint);
                canvas.drawRect(cx - this.cell * 0.18f, cy - this.cell * 0.25f, cx - this.cell * 0.12f, cy + this.cell * 0.28f, this.fillPaint);
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.layoutCells();
            this.pressedCell = this.cellAt(event.getX(), event.getY());
            this.postDelayed(this.flagPress, LONG_PRESS_MS);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.removeCallbacks(this.flagPress);
            boolean flaggedByPress = this.pressedCell == -2;
            this.pressedCell = -1;
            if (action == MotionEvent.ACTION_UP && !flaggedByPress) {
                super.handleTouch(event);
            }
        }
    }

    @Override
    public void tapped(int i, float x, float y) {
        if (i < 0 || this.revealed[i]) {
            return;
        }
        if (this.flagged[i]) {
            return;
        }
        if (!this.laid) {
            this.lay(i);
        }
        if (this.mines[i]) {
            this.revealed[i] = true;
            this.shake(this.dp(8.0f), 0.4f);
            this.playSound(SoundEffect.BOOM);
            this.showLoss(this.getFormattedString(new Object[0], R.string.game_boom), -1, null);
            return;
        }
        this.reveal(i);
        this.playSound(SoundEffect.TAP);
        if (this.opened == N * N - MINES) {
            this.won(this.seconds(), R.string.game_seconds);
        }
    }
}
