package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;

/**
 * Base of the cell puzzles (twin stars, shade out, island map, sum cross, shape fit, pixel paint,
 * tile pairs): a board of rows x cols square cells fitted to the view with room left below it,
 * taps mapped to cells, refusals, and the timed result (fewer seconds is better).
 */
public abstract class CellPuzzleView extends GridGameView {
    public int rows = 1, cols = 1;
    public float left, top, cell;
    public long startTime;
    public int moves;
    public boolean solved;

    public CellPuzzleView(Context context) {
        super(context);
    }

    /** Builds the next puzzle; solved still tells whether the last one was solved. */
    public abstract void newPuzzle();

    public abstract void drawBoard(Canvas canvas);

    /** A tap (finger up) on cell index, or -1 off the board. */
    public abstract void tapped(int index, float x, float y);

    /** Room under the board, in cells, for a tray or a keypad. */
    public float roomBelow() {
        return 0f;
    }

    @Override
    public boolean isHigherBetter() {
        return true;
    }

    @Override
    public final void resetBoard() {
        moves = 0;
        startTime = getElapsedTime();
        newPuzzle();
        solved = false;
    }

    public final void layoutCells() {
        float pad = dp(12f);
        float below = roomBelow();
        cell = Math.max(1f, Math.min((getWidth() - pad * 2) / cols, (getHeight() - pad * 2) / (rows + below)));
        left = (getWidth() - cell * cols) / 2f;
        top = Math.max(pad, (getHeight() - cell * (rows + below)) / 2f);
    }

    public final int cellAt(float x, float y) {
        int c = (int) Math.floor((x - left) / cell), r = (int) Math.floor((y - top) / cell);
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
        showResult(secs, getFormattedString(new Object[0], R.string.game_won),
                getFormattedString(new Object[]{secs}, R.string.game_seconds), SoundEffect.WIN);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        layoutCells();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !solved) {
            tapped(cellAt(event.getX(), event.getY()), event.getX(), event.getY());
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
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
        return new GameState(solved, getElapsedTime() - startTime, moves, moves);
    }
}
