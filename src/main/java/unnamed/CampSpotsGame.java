package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Camp Spots (tents and trees): every tree gets one tent of its own, side by side with it. Tents
 * never touch each other, not even at a corner, and the numbers beside the rows and columns tell
 * how many tents each holds. Tap a free cell to pitch a tent or strike it; a tent touching another
 * tent or with no tree beside it is refused. The score is the time in seconds.
 */
public final class CampSpotsGame extends CellPuzzleView {
    public static final int SIZE = 6;
    public final boolean[] trees = new boolean[SIZE * SIZE];
    /** The tents of the layout the puzzle was made from. */
    public final boolean[] answer = new boolean[SIZE * SIZE];
    public final boolean[] tents = new boolean[SIZE * SIZE];
    public final int[] rowCounts = new int[SIZE];
    public final int[] colCounts = new int[SIZE];

    public CampSpotsGame(GameActivity activity) {
        super(activity);
        this.rows = this.cols = SIZE;
        this.keepsState = false;
    }

    @Override
    public void newPuzzle() {
        Random random = this.createSeededRandom(0);
        Arrays.fill(this.trees, false);
        Arrays.fill(this.tents, false);
        Arrays.fill(this.rowCounts, 0);
        Arrays.fill(this.colCounts, 0);
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < SIZE * SIZE; i++) {
            order.add(i);
        }
        Collections.shuffle(order, random);
        int placed = 0;
        for (int i : order) {
            int d = random.nextInt(4);
            int tree = this.neighbour(i, d);
            if (placed < SIZE + 1 && !this.trees[i] && !this.touchesTent(i) && tree >= 0 && !this.trees[tree] && !this.tents[tree]) {
                this.tents[i] = true;
                this.trees[tree] = true;
                this.rowCounts[i / SIZE]++;
                this.colCounts[i % SIZE]++;
                placed++;
            }
        }
        System.arraycopy(this.tents, 0, this.answer, 0, this.tents.length);
        Arrays.fill(this.tents, false);
    }

    /** Whether a tent stands on one of the eight cells round this one. */
    public boolean touchesTent(int cell) {
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                int r = cell / SIZE + dr;
                int c = cell % SIZE + dc;
                if ((dr != 0 || dc != 0) && r >= 0 && c >= 0 && r < SIZE && c < SIZE && this.tents[r * SIZE + c]) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Tries to give the tree a tent of its own, moving other trees' tents where needed. */
    public boolean pair(int tree, int[] owner, boolean[] tried) {
        for (int d = 0; d < 4; d++) {
            int n = this.neighbour(tree, d);
            if (n >= 0 && this.tents[n] && !tried[n]) {
                tried[n] = true;
                if (owner[n] < 0 || this.pair(owner[n], owner, tried)) {
                    owner[n] = tree;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean solved() {
        int[] rows = new int[SIZE];
        int[] cols = new int[SIZE];
        for (int i = 0; i < SIZE * SIZE; i++) {
            rows[i / SIZE] += this.tents[i] ? 1 : 0;
            cols[i % SIZE] += this.tents[i] ? 1 : 0;
        }
        if (!Arrays.equals(rows, this.rowCounts) || !Arrays.equals(cols, this.colCounts)) {
            return false;
        }
        int[] owner = new int[SIZE * SIZE];
        Arrays.fill(owner, -1);
        for (int i = 0; i < SIZE * SIZE; i++) {
            if (this.trees[i] && !this.pair(i, owner, new boolean[SIZE * SIZE])) {
                return false;
            }
        }
        return true;
    }

    /** The counts stand in one more cell left of and above the board. */
    @Override
    public void layoutCells() {
        this.cell = Math.max(1.0f, Math.min(this.getWidth() - this.dp(24.0f), this.getHeight() - this.dp(120.0f)) / (SIZE + 1));
        this.left = (this.getWidth() - this.cell * (SIZE - 1)) / 2.0f;
        this.top = this.dp(70.0f) + this.cell;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        float c = this.cell;
        for (int i = 0; i < SIZE; i++) {
            this.drawCenteredText(canvas, String.valueOf(this.rowCounts[i]), this.left - c / 2.0f, this.top + (i + 0.5f) * c, c * 0.45f, text);
            this.drawCenteredText(canvas, String.valueOf(this.colCounts[i]), this.left + (i + 0.5f) * c, this.top - c / 2.0f, c * 0.45f, text);
        }
        Paint p = this.fillPaint;
        p.setStyle(Paint.Style.FILL);
        for (int i = 0; i < SIZE * SIZE; i++) {
            float x = this.left + (i % SIZE) * c;
            float y = this.top + (i / SIZE) * c;
            p.setColor(night ? 0xFF2F4A32 : 0xFFCFEAC4);
            canvas.drawRect(x + 1.0f, y + 1.0f, x + c - 1.0f, y + c - 1.0f, p);
            if (this.trees[i]) {
                p.setColor(0xFF2E8B3E);
                canvas.drawCircle(x + c / 2.0f, y + c * 0.42f, c * 0.3f, p);
                p.setColor(0xFF7A5230);
                canvas.drawRect(x + c * 0.45f, y + c * 0.6f, x + c * 0.55f, y + c * 0.85f, p);
            } else if (this.tents[i]) {
                android.graphics.Path tent = new android.graphics.Path();
                tent.moveTo(x + c / 2.0f, y + c * 0.15f);
                tent.lineTo(x + c * 0.85f, y + c * 0.85f);
                tent.lineTo(x + c * 0.15f, y + c * 0.85f);
                tent.close();
                p.setColor(0xFFF28C28);
                canvas.drawPath(tent, p);
            }
        }
    }

    @Override
    public void tapped(int cell, float x, float y) {
        if (cell < 0 || this.trees[cell]) {
            return;
        }
        boolean byTree = false;
        for (int d = 0; d < 4; d++) {
            int n = this.neighbour(cell, d);
            byTree |= n >= 0 && this.trees[n];
        }
        if (!this.tents[cell] && (this.touchesTent(cell) || !byTree)) {
            this.playSound(SoundEffect.WRONG);
            return;
        }
        this.tents[cell] = !this.tents[cell];
        this.playSound(SoundEffect.PLACE);
        if (this.solved()) {
            this.won((int) Math.max(1L, (this.getElapsedTime() - this.startTime + 999L) / 1000L), R.string.game_seconds);
        }
    }
}
