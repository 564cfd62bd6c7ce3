/*
 * Records which of the 4 x 6 cells any finger has touched, counting each cell once, and redraws
 * after every touch event. Each pointer's position maps to cell index row * COLUMNS + column. When
 * count reaches the cell total, onDone runs and later events are ignored. onDraw fills touched
 * cells green and the rest black, each with a grey outline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch check's screen: a grid of cells that turn green where the finger passes. Once every
 * cell has been touched, onDone runs (once).
 */
public final class ToolDialogContent extends View {
    public static final int COLUMNS = 4;
    public static final int ROWS = 6;

    public final boolean[] touched = new boolean[COLUMNS * ROWS];
    public final Runnable onDone;
    public final Paint paint = new Paint();
    /**
     * Number of distinct cells touched so far; it only goes up, because a cell is counted only on
     * its first touch.
     */
    public int count;

    public ToolDialogContent(Context context, Runnable onDone) {
        super(context);
        this.onDone = onDone;
        paint.setStrokeWidth(2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are skipped before layout, when there is no size to divide by, and after
        // completion, which keeps onDone to one run; the method still returns true so the gesture
        // keeps coming to this view.
        if (getWidth() == 0 || getHeight() == 0 || count == touched.length) return true;
        for (int i = 0; i < event.getPointerCount(); i++) {
            // The result is clamped because a finger on the right edge or dragged outside the view
            // gives a column outside 0..3. For example, x equal to the width gives 4, which is
            // clamped to 3.
            int column = Math.min(COLUMNS - 1, Math.max(0, (int) (event.getX(i) * COLUMNS / getWidth())));
            int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY(i) * ROWS / getHeight())));
            // Row-major index: row 2, column 3 gives 2 * 4 + 3 = 11.
            int cell = row * COLUMNS + column;
            if (!touched[cell]) {
                touched[cell] = true;
                count++;
            }
        }
        invalidate();
        if (count == touched.length) onDone.run();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COLUMNS;
        float h = getHeight() / (float) ROWS;
        for (int cell = 0; cell < touched.length; cell++) {
            float x = (cell % COLUMNS) * w;
            float y = (cell / COLUMNS) * h;
            paint.setStyle(Paint.Style.FILL);
            // Each cell is filled first and then stroked with the same rectangle, so the 2 px grey
            // outline sits on top of the fill.
            paint.setColor(touched[cell] ? 0xFF4CAF50 : 0xFF000000);
            canvas.drawRect(x, y, x + w, y + h, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF808080);
            canvas.drawRect(x, y, x + w, y + h, paint);
        }
    }
}
