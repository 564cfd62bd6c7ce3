package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Pipes: a SIZE x SIZE grid of pipe tiles, turned at random. Tap a tile to turn it a quarter turn
 * clockwise. When the flow from the source in the middle reaches every tile through joined pipe
 * ends, the round is won; the score is the number of turns, fewer being better.
 */
public final class PipesGame extends CellPuzzleView {
    public static final int SIZE = 5;
    /** Pipe ends as bits: north, east, south, west, in the order of DR/DC. */
    /** The solved ends of each tile. */
    public final int[] solution = new int[SIZE * SIZE];
    /** Quarter turns each tile stands away from its solved ends. */
    public final int[] turns = new int[SIZE * SIZE];
    public final boolean[] flowing = new boolean[SIZE * SIZE];

    public PipesGame(GameActivity activity) {
        super(activity);
        this.rows = this.cols = SIZE;
        this.keepsState = false;
        this.underHeader(24.0f, 120.0f, 90.0f);
    }

    @Override
    public void newPuzzle() {
        Random random = this.createSeededRandom(0);
        java.util.Arrays.fill(this.solution, 0);
        // A random spanning tree grown from the source joins every tile exactly once.
        boolean[] in = new boolean[SIZE * SIZE];
        ArrayList<Integer> open = new ArrayList<>();
        int source = SIZE * SIZE / 2;
        in[source] = true;
        open.add(source);
        while (!open.isEmpty()) {
            int cell = open.get(random.nextInt(open.size()));
            ArrayList<Integer> dirs = new ArrayList<>();
            for (int d = 0; d < 4; d++) {
                int n = this.neighbour(cell, d);
                if (n >= 0 && !in[n]) {
                    dirs.add(d);
                }
            }
            if (dirs.isEmpty()) {
                open.remove((Integer) cell);
                continue;
            }
            int d = dirs.get(random.nextInt(dirs.size()));
            int n = this.neighbour(cell, d);
            this.solution[cell] |= 1 << d;
            this.solution[n] |= 1 << ((d + 2) % 4);
            in[n] = true;
            open.add(n);
        }
        do {
            for (int i = 0; i < this.turns.length; i++) {
                this.turns[i] = random.nextInt(4);
            }
        } while (this.connected());
    }

    /** The tile's pipe ends as it stands now. */
    public int ends(int cell) {
        int m = this.solution[cell];
        for (int i = 0; i < this.turns[cell]; i++) {
            m = ((m << 1) | (m >> 3)) & 15;
        }
        return m;
    }

    /** Marks the tiles the flow reaches and tells whether it reaches them all. */
    public boolean connected() {
        java.util.Arrays.fill(this.flowing, false);
        ArrayList<Integer> queue = new ArrayList<>();
        queue.add(SIZE * SIZE / 2);
        this.flowing[SIZE * SIZE / 2] = true;
        for (int q = 0; q < queue.size(); q++) {
            int cell = queue.get(q);
            for (int d = 0; d < 4; d++) {
                int n = this.neighbour(cell, d);
                if (n >= 0 && !this.flowing[n] && (this.ends(cell) & (1 << d)) != 0 && (this.ends(n) & (1 << ((d + 2) % 4))) != 0) {
                    this.flowing[n] = true;
                    queue.add(n);
                }
            }
        }
        return queue.size() == SIZE * SIZE;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.moves}, R.string.game_moves), this.getWidth() / 2.0f, this.dp(40.0f), this.dp(16.0f), text);
        this.connected();
        Paint p = this.fillPaint;
        p.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < SIZE * SIZE; i++) {
            float x = this.left + (i % SIZE) * this.cell;
            float y = this.top + (i / SIZE) * this.cell;
            p.setStyle(Paint.Style.FILL);
            p.setColor(night ? 0xFF262C44 : 0xFFD5DAE6);
            canvas.drawRect(this.cellRect(i, 2.0f), p);
            p.setColor(this.flowing[i] ? 0xFF3E8EF7 : 0xFF7A808F);
            p.setStrokeWidth(this.cell * 0.22f);
            float cx = x + this.cell / 2.0f;
            float cy = y + this.cell / 2.0f;
            for (int d = 0; d < 4; d++) {
                if ((this.ends(i) & (1 << d)) != 0) {
                    canvas.drawLine(cx, cy, cx + DC[d] * this.cell / 2.0f, cy + DR[d] * this.cell / 2.0f, p);
                }
            }
            canvas.drawCircle(cx, cy, this.cell * (i == SIZE * SIZE / 2 ? 0.25f : 0.11f), p);
        }
    }

    @Override
    public void tapped(int cell, float x, float y) {
        if (cell < 0) {
            return;
        }
        this.turns[cell] = (this.turns[cell] + 1) % 4;
        this.moved(SoundEffect.METAL_CLICK);
        if (this.connected()) {
            this.won(this.moves, R.string.game_moves);
        }
    }
}
