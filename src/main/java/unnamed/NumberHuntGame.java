/*
 * Runs the Number Hunt game through TimedGameView's hooks. resetBoard shuffles the cells,
 * onSizeChanged fits a square board to the view, drawScene paints it, handleTouch checks each tap
 * and getControls reports the state. The cells array maps grid position row*SIZE+col to the number
 * shown there, and next is the number the player must tap. Moves, the wrong cell and the finish
 * time are reset together with each new board.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Number Hunt: the numbers 1 to SIZE*SIZE lie shuffled on a grid; tap them in order as fast as
 * possible. A wrong number is refused. The score is the time in seconds (lower is better).
 */
public final class NumberHuntGame extends TimedGameView {
    public static final int SIZE = 5;
    /**
     * Row-major, index = row * SIZE + col; after resetBoard it holds each of 1 to 25 exactly once.
     */
    public final int[] cells = new int[SIZE * SIZE];
    public int next;
    public int moves;
    public long startTime;
    public long finishTime;
    public float boardLeft;
    public float boardTop;
    public float cellSize;
    /**
     * -1 when no cell is marked; otherwise that cell is drawn red until the next correct tap.
     */
    public int wrongCell = -1;

    public NumberHuntGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        // A Fisher–Yates shuffle with the random source from createSeededRandom(0) moves 1 to 25
        // into random positions.
        Random random = this.createSeededRandom(0);
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = i + 1;
        }
        for (int i = this.cells.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = this.cells[i];
            this.cells[i] = this.cells[j];
            this.cells[j] = t;
        }
        this.next = 1;
        this.moves = 0;
        this.wrongCell = -1;
        this.finishTime = 0L;
        // The timer starts at reset, not at the first tap.
        this.startTime = this.getElapsedTime();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Side is the smaller of width and height less 60dp, minus a 24dp margin. For example, a
        // 1080×1920 view at 1x gives min(1080, 1860) − 24 = 1056, so each cell is 211.2.
        float size = Math.min(w, h - this.dp(60.0f)) - this.dp(24.0f);
        this.cellSize = size / SIZE;
        this.boardLeft = (w - size) / 2.0f;
        // The board is centred, then moved down 20dp to leave room for the goal text drawn 30dp
        // above it.
        this.boardTop = (h - size) / 2.0f + this.dp(20.0f);
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int textColor = this.resolveColor(R.color.tg_text_primary);
        String goal = this.next <= this.cells.length ? this.getFormattedString(new Object[] {this.next}, R.string.g_gquiz_find) : "";
        this.drawCenteredText(canvas, goal, this.getWidth() / 2.0f, this.boardTop - this.dp(30.0f), this.dp(20.0f), textColor);
        for (int i = 0; i < this.cells.length; i++) {
            float x = this.boardLeft + (i % SIZE) * this.cellSize;
            float y = this.boardTop + (i / SIZE) * this.cellSize;
            this.tmpRect.set(x + this.dp(3.0f), y + this.dp(3.0f), x + this.cellSize - this.dp(3.0f), y + this.cellSize - this.dp(3.0f));
            // Numbers already found (below next) are green, the last wrong tap is red, and the
            // rest use the plain tile colour.
            int fill = this.cells[i] < this.next ? 0xFF3ACB5E : (i == this.wrongCell ? 0xFFE5484D : (night ? 0xFF2A3150 : 0xFFFFFFFF));
            this.drawHelper.fillRoundRect(this.dp(10.0f), fill, canvas, this.tmpRect, false);
            this.drawCenteredText(canvas, String.valueOf(this.cells[i]), this.tmpRect.centerX(), this.tmpRect.centerY(), this.cellSize * 0.4f, textColor);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only finger-down counts. Taps are ignored once the result shows, and before layout has
        // sized the cells.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || this.resultShown || this.cellSize <= 0.0f) {
            return;
        }
        // floor rather than a cast, so a tap just left of the board gives -1 instead of 0 and is
        // rejected.
        int col = (int) Math.floor((event.getX() - this.boardLeft) / this.cellSize);
        int row = (int) Math.floor((event.getY() - this.boardTop) / this.cellSize);
        if (col < 0 || row < 0 || col >= SIZE || row >= SIZE) {
            return;
        }
        int cell = row * SIZE + col;
        // Every tap on the board counts as a move, wrong ones included.
        this.moves++;
        if (this.cells[cell] != this.next) {
            // Only the next number counts; any other is refused.
            this.wrongCell = cell;
            this.playSound(SoundEffect.WRONG);
            this.shake(this.dp(5.0f), 0.2f);
            return;
        }
        this.wrongCell = -1;
        this.next++;
        if (this.next <= this.cells.length) {
            this.playSound(SoundEffect.POINT);
            return;
        }
        this.finishTime = this.getElapsedTime();
        // Rounds up to whole seconds with a minimum of 1: 12001 ms gives 13, and 400 ms gives 1.
        int seconds = (int) Math.max(1L, (this.finishTime - this.startTime + 999L) / 1000L);
        this.showResult(seconds, this.getFormattedString(new Object[0], R.string.game_won),
                this.getFormattedString(new Object[] {seconds}, R.string.game_seconds), SoundEffect.WIN);
    }

    @Override
    public GameState getControls() {
        // A finishTime above 0 marks a finished game; elapsed then stops at the finish time
        // instead of growing.
        boolean done = this.finishTime > 0L;
        long elapsed = (done ? this.finishTime : this.getElapsedTime()) - this.startTime;
        return new GameState(done, elapsed, this.moves, elapsed / 1000L);
    }
}
