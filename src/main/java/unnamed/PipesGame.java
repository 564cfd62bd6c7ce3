package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Pipes: a SIZE x SIZE grid of pipe tiles, turned at random. Tap a tile to turn it a quarter turn
 * clockwise. When the flow from the source in the middle reaches every tile through joined pipe
 * ends, the round is won; the score is the number of turns, fewer being better.
 */
public final class PipesGame extends TimedGameView {
    public static final int SIZE = 5;
    /** Pipe ends as bits: north, east, south, west; DR/DC give each direction's step. */
    public static final int[] DR = {-1, 0, 1, 0};
    public static final int[] DC = {0, 1, 0, -1};
    /** The solved ends of each tile. */
    public final int[] solution = new int[SIZE * SIZE];
    /** Quarter turns each tile stands away from its solved ends. */
    public final int[] turns = new int[SIZE * SIZE];
    public final boolean[] flowing = new boolean[SIZE * SIZE];
    public int moves;
    public float boardLeft;
    public float boardTop;
    public float cellSize;

    public PipesGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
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
        this.moves = 0;
    }

    public int neighbour(int cell, int d) {
        int r = cell / SIZE + DR[d];
        int c = cell % SIZE + DC[d];
        return r < 0 || c < 0 || r >= SIZE || c >= SIZE ? -1 : r * SIZE + c;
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
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - this.dp(24.0f), h - this.dp(120.0f));
        this.cellSize = size / SIZE;
        this.boardLeft = (w - size) / 2.0f;
        this.boardTop = this.dp(90.0f);
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.moves}, R.string.game_moves), this.getWidth() / 2.0f, this.dp(40.0f), this.dp(16.0f), text);
        this.connected();
        Paint p = this.fillPaint;
        p.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < SIZE * SIZE; i++) {
            float x = this.boardLeft + (i % SIZE) * this.cellSize;
            float y = this.boardTop + (i / SIZE) * this.cellSize;
            p.setStyle(Paint.Style.FILL);
            p.setColor(night ? 0xFF262C44 : 0xFFD5DAE6);
            this.tmpRect.set(x + 2.0f, y + 2.0f, x + this.cellSize - 2.0f, y + this.cellSize - 2.0f);
            canvas.drawRect(this.tmpRect, p);
            p.setColor(this.flowing[i] ? 0xFF3E8EF7 : 0xFF7A808F);
            p.setStrokeWidth(this.cellSize * 0.22f);
            float cx = x + this.cellSize / 2.0f;
            float cy = y + this.cellSize / 2.0f;
            for (int d = 0; d < 4; d++) {
                if ((this.ends(i) & (1 << d)) != 0) {
                    canvas.drawLine(cx, cy, cx + DC[d] * this.cellSize / 2.0f, cy + DR[d] * this.cellSize / 2.0f, p);
                }
            }
            canvas.drawCircle(cx, cy, this.cellSize * (i == SIZE * SIZE / 2 ? 0.25f : 0.11f), p);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.gameStarted || this.cellSize <= 0.0f) {
            return;
        }
        int c = (int) Math.floor((event.getX() - this.boardLeft) / this.cellSize);
        int r = (int) Math.floor((event.getY() - this.boardTop) / this.cellSize);
        if (c < 0 || r < 0 || c >= SIZE || r >= SIZE) {
            return;
        }
        int cell = r * SIZE + c;
        this.turns[cell] = (this.turns[cell] + 1) % 4;
        this.moves++;
        this.playSound(SoundEffect.METAL_CLICK);
        if (this.connected()) {
            this.showResult(this.moves, this.getFormattedString(new Object[0], R.string.game_won),
                    this.getFormattedString(new Object[] {this.moves}, R.string.game_moves), SoundEffect.WIN);
        }
    }
}
