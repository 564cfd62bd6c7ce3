package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Lamp Grid (Akari): tap a white cell to put a lamp there or take it away. A lamp lights its row
 * and column up to the nearest black cell; a lamp may not stand where another lamp already shines,
 * and a number on a black cell tells how many lamps touch it side by side. Lighting every white
 * cell with all numbers met wins; the score is the time in seconds.
 */
public final class LampGridGame extends CellPuzzleView {
    public static final int SIZE = 7;
    public final boolean[] black = new boolean[SIZE * SIZE];
    /** The number on each black cell, or -1 for none. */
    public final int[] numbers = new int[SIZE * SIZE];
    /** The lamps of the layout the puzzle was made from. */
    public final boolean[] answer = new boolean[SIZE * SIZE];
    public final boolean[] lamps = new boolean[SIZE * SIZE];

    public LampGridGame(GameActivity activity) {
        super(activity);
        this.rows = this.cols = SIZE;
        this.keepsState = false;
        this.underHeader(24.0f, 120.0f, 80.0f);
    }

    @Override
    public void newPuzzle() {
        Random random = this.createSeededRandom(0);
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < SIZE * SIZE; i++) {
            this.black[i] = random.nextInt(100) < 20;
            this.lamps[i] = false;
            order.add(i);
        }
        // Lamps go, in random order, on every white cell still dark: all cells end up lit.
        Collections.shuffle(order, random);
        for (int i : order) {
            if (!this.black[i] && !this.lit(i)) {
                this.lamps[i] = true;
            }
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            this.answer[i] = this.lamps[i];
            this.numbers[i] = this.black[i] && random.nextInt(100) < 70 ? this.touching(i) : -1;
        }
        java.util.Arrays.fill(this.lamps, false);
    }

    /** Whether a lamp stands on the cell or shines on it. */
    public boolean lit(int cell) {
        if (this.lamps[cell]) {
            return true;
        }
        for (int d = 0; d < 4; d++) {
            for (int n = this.neighbour(cell, d); n >= 0 && !this.black[n]; n = this.neighbour(n, d)) {
                if (this.lamps[n]) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The lamps side by side with the cell. */
    public int touching(int cell) {
        int count = 0;
        for (int d = 0; d < 4; d++) {
            int n = this.neighbour(cell, d);
            count += n >= 0 && this.lamps[n] ? 1 : 0;
        }
        return count;
    }

    public boolean solved() {
        for (int i = 0; i < SIZE * SIZE; i++) {
            if (this.black[i] ? this.numbers[i] >= 0 && this.touching(i) != this.numbers[i] : !this.lit(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        float c = this.cell;
        Paint p = this.fillPaint;
        p.setStyle(Paint.Style.FILL);
        for (int i = 0; i < SIZE * SIZE; i++) {
            float x = this.left + (i % SIZE) * c;
            float y = this.top + (i / SIZE) * c;
            p.setColor(this.black[i] ? 0xFF20232E : this.lit(i) ? 0xFFFFF1A8 : night ? 0xFF3A4160 : 0xFFFFFFFF);
            canvas.drawRect(x + 1.0f, y + 1.0f, x + c - 1.0f, y + c - 1.0f, p);
            if (this.black[i] && this.numbers[i] >= 0) {
                this.drawCenteredText(canvas, String.valueOf(this.numbers[i]), x + c / 2.0f, y + c / 2.0f, c * 0.45f, this.touching(i) == this.numbers[i] ? 0xFF3ACB5E : 0xFFFFFFFF);
            }
            if (this.lamps[i]) {
                p.setColor(0xFFF2A100);
                canvas.drawCircle(x + c / 2.0f, y + c / 2.0f, c * 0.3f, p);
            }
        }
    }

    @Override
    public void tapped(int cell, float x, float y) {
        if (cell < 0 || this.black[cell]) {
            return;
        }
        if (!this.lamps[cell] && this.lit(cell)) {
            this.playSound(SoundEffect.WRONG);
            return;
        }
        this.lamps[cell] = !this.lamps[cell];
        this.playSound(SoundEffect.TAP);
        if (this.solved()) {
            this.won((int) Math.max(1L, (this.getElapsedTime() - this.startTime + 999L) / 1000L), R.string.game_seconds);
        }
    }
}
