/*
 * Draws a Karnaugh map as a grid one cell wider and taller than the map, with the extra top row
 * and left column holding labels. The first rowVariables letters of variables label the rows and
 * the rest label the columns. Each cell shows values at the index that indexAt builds from the
 * Gray-coded row and column, and any term in terms that covers that index tints it first. The
 * caller sets the fields; onMeasure sizes the view from the two counts, and onDraw draws nothing
 * while the counts disagree with the number of letters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Karnaugh map of a function of 2 to 4 variables: rows and columns in Gray code order, each
 * cell holding the function's value; cells covered by a term of the simplified form are tinted.
 */
public final class KarnaughMapView extends View {
    /**
     * Position to code for a 2-variable side, so 0,1,2,3 give 00,01,11,10 and neighbouring cells
     * differ in one bit; a 1-variable side uses the position itself.
     */
    public static final int[] GRAY = {0, 1, 3, 2};
    public boolean[] values = new boolean[0];
    public List<Implicant> terms = new ArrayList<>();
    public List<Character> variables = new ArrayList<>();
    public int columnVariables;
    public int rowVariables;
    public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cell = new RectF();

    public KarnaughMapView(Context context) {
        super(context);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TextViewFactory.dp(context, 16f));
        text.setColor(context.getColor(R.color.tg_text_primary));
        line.setStyle(Paint.Style.STROKE);
        line.setColor(context.getColor(R.color.tg_text_secondary));
        fill.setColor(context.getColor(R.color.tg_accent));
        fill.setAlpha(60);
    }

    public int cellSize() {
        return TextViewFactory.dp(getContext(), 44f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = cellSize();
        // The +1 adds the label row and column: with 1 row variable and 2 column variables, width
        // is 44dp times 5 and height 44dp times 3.
        setMeasuredDimension(size * ((1 << columnVariables) + 1), size * ((1 << rowVariables) + 1));
    }

    /** The index of the assignment in row r and column c (rows hold the first variables). */
    public int indexAt(int r, int c) {
        int row = rowVariables == 1 ? r : GRAY[r];
        int col = columnVariables == 1 ? c : GRAY[c];
        // Row bits sit above column bits: with 1 row and 2 column variables, r=1 and c=2 give row
        // 1, col GRAY[2]=3, index (1<<2)|3 = 7.
        return (row << columnVariables) | col;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = cellSize();
        int rows = 1 << rowVariables;
        int cols = 1 << columnVariables;
        if (variables.size() != rowVariables + columnVariables) return;
        StringBuilder rowName = new StringBuilder();
        for (int i = 0; i < rowVariables; i++) rowName.append(variables.get(i));
        StringBuilder colName = new StringBuilder();
        for (int i = rowVariables; i < variables.size(); i++) colName.append(variables.get(i));
        float base = (text.getTextSize()) / 3f;
        // The corner shows both groups split by one backslash, such as AB\CD.
        canvas.drawText(rowName + "\\" + colName, size / 2f, size / 2f + base, text);
        for (int c = 0; c < cols; c++) {
            canvas.drawText(bits(columnVariables == 1 ? c : GRAY[c], columnVariables), size * (c + 1.5f), size / 2f + base, text);
        }
        for (int r = 0; r < rows; r++) {
            canvas.drawText(bits(rowVariables == 1 ? r : GRAY[r], rowVariables), size / 2f, size * (r + 1.5f) + base, text);
            for (int c = 0; c < cols; c++) {
                int index = indexAt(r, c);
                cell.set(size * (c + 1), size * (r + 1), size * (c + 2), size * (r + 2));
                // Each covering term paints again, so with alpha 60 a cell in two terms comes out
                // darker.
                for (Implicant term : terms) if (term.covers(index)) canvas.drawRect(cell, fill);
                canvas.drawRect(cell, line);
                // A values array shorter than the map leaves the remaining cells blank instead of
                // throwing.
                if (index < values.length) canvas.drawText(values[index] ? "1" : "0", cell.centerX(), cell.centerY() + base, text);
            }
        }
    }

    public static String bits(int value, int count) {
        StringBuilder out = new StringBuilder();
        // Most significant bit first: bits(2, 2) gives "10".
        for (int i = count - 1; i >= 0; i--) out.append((value >> i) & 1);
        return out.toString();
    }
}
