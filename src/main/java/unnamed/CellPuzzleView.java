package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;

/**
 * Base of the cell puzzles (twin stars, shade out, island map, sum cross, shape fit, pixel paint,
 * tile pairs): a board of rows x cols square cells fitted to the view with room left below it,
 * taps mapped to cells, refusals, and the timed result (fewer seconds is better). The older grids
 * (lights, maze, mines, memory, pipes, lamp grid, camp spots, park out) pin the board under a header
 * (underHeader) and draw their own backdrop (drawScene).
 */
public abstract class CellPuzzleView extends GridGameView {
    public int rows = 1, cols = 1;
    public float left, top, cell;
    public long startTime;
    public int moves;
    public boolean solved;
    /** Set by underHeader: dp left free across and down, and the board's top in dp; 0 centres the board. */
    public float freeAcross, freeDown, headerTop;
    /** False for the grids that give a challenge no state (getControls null). */
    public boolean keepsState = true;
    /** Steps of the four directions: north, east, south, west. */
    public static final int[] DR = {-1, 0, 1, 0}, DC = {0, 1, 0, -1};

    public CellPuzzleView(Context context) {
        super(context);
    }

    /** Builds the next puzzle; solved still tells whether the last one was solved. */
    public abstract void newPuzzle();

    /** The board over the gradient backdrop; the older grids draw their whole scene instead. */
    public void drawBoard(Canvas canvas) {
    }

    /** A tap (finger up) on cell index, or -1 off the board. */
    public abstract void tapped(int index, float x, float y);

    /** Room under the board, in cells, for a tray or a keypad. */
    public float roomBelow() {
        return 0f;
    }

    @Override
    public boolean isLowerBetter() {
        return true;
    }

    @Override
    public final void resetBoard() {
        moves = 0;
        startTime = getElapsedTime();
        newPuzzle();
        solved = false;
    }

    public void layoutCells() {
        if (headerTop > 0f) {
            cell = Math.max(1f, Math.min((getWidth() - dp(freeAcross)) / cols, (getHeight() - dp(freeDown)) / rows));
            left = (getWidth() - cell * cols) / 2f;
            top = dp(headerTop);
            return;
        }
        float pad = dp(12f);
        float below = roomBelow();
        cell = Math.max(1f, Math.min((getWidth() - pad * 2) / cols, (getHeight() - pad * 2) / (rows + below)));
        left = (getWidth() - cell * cols) / 2f;
        top = Math.max(pad, (getHeight() - cell * (rows + below)) / 2f);
    }

    /** Pins the board topDp down under a header, leaving across dp free across and down dp free down. */
    public final void underHeader(float across, float down, float topDp) {
        freeAcross = across;
        freeDown = down;
        headerTop = topDp;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCells();
    }

    public final int cellAt(float x, float y) {
        int c = (int) Math.floor((x - left) / cell), r = (int) Math.floor((y - top) / cell);
        return r < 0 || c < 0 || r >= rows || c >= cols ? -1 : r * cols + c;
    }

    /** The cell beside index in direction d (DR/DC), or -1 off the board. */
    public final int neighbour(int index, int d) {
        int r = index / cols + DR[d], c = index % cols + DC[d];
        return r < 0 || c < 0 || r >= rows || c >= cols ? -1 : r * cols + c;
    }

    public final RectF cellRect(int index, float inset) {
        float x = left + (index % cols) * cell, y = top + (index / cols) * cell;
        tmpRect.set(x + inset, y + inset, x + cell - inset, y + cell - inset);
        return tmpRect;
    }

    public final int seconds() {
        return (int) ((getElapsedTime() - startTime) / 1000L);
    }

    public final void refuse() {
        playSound(SoundEffect.WRONG);
        shake(dp(5f), 0.2f);
    }

    public final void moved(SoundEffect effect) {
        moves++;
        playSound(effect);
    }

    /** Marks the board solved and shows the result with the time taken. */
    public final void win() {
        solved = true;
        int secs = seconds();
        effects.burst(left + cols * cell / 2f, top + rows * cell / 2f, 220f, 0xFFFFD24A, 24);
        won(secs, R.string.game_seconds);
    }

    /** Shows the win, with the score under string res (seconds, moves, level). */
    public final void won(int score, int res) {
        showResult(score, getFormattedString(new Object[0], R.string.game_won),
                getFormattedString(new Object[]{score}, res), SoundEffect.WIN);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        layoutCells();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !solved) {
            tapped(cellAt(event.getX(), event.getY()), event.getX(), event.getY());
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        layoutCells();
        boolean night = isNightMode();
        drawHelper.drawGradient(canvas, getWidth(), getHeight(), night ? 0xFF1C2333 : 0xFFF6F1FF, night ? 0xFF151A26 : 0xFFE9F0FF);
        drawBoard(canvas);
    }

    public final int cellColor() {
        return isNightMode() ? 0xFF2A3245 : 0xFFFFFFFF;
    }

    public final int inkColor() {
        return resolveColor(R.color.tg_text_primary);
    }

    /** Lines between the cells of the rows x cols board. */
    public final void drawGridLines(Canvas canvas, int color) {
        for (int i = 0; i <= cols; i++) {
            drawHelper.drawRoundLine(left + i * cell, top, left + i * cell, top + rows * cell, dp(1f), color, canvas);
        }
        for (int i = 0; i <= rows; i++) {
            drawHelper.drawRoundLine(left, top + i * cell, left + cols * cell, top + i * cell, dp(1f), color, canvas);
        }
    }

    @Override
    public GameState getControls() {
        return keepsState ? new GameState(solved, getElapsedTime() - startTime, moves, moves) : null;
    }
}
