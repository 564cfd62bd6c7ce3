/*
 * Draws values as evenly spaced bars in a view of fixed 200dp height, under five y ticks from 0 to
 * max. setData only stores the arrays and formatters. onDraw and onTouchEvent share left(), so a
 * touched x maps onto the same slot its bar occupies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;

/**
 * The air quality / UV page's hourly bar chart: one bar per hour from 0 to max, each coloured by
 * the colours formatter, y ticks written by the labels formatter. Touching a bar selects it and
 * tells touchListener. (The statistics tool's chart is ChartView.)
 */
public final class HourlyChartView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long[] timestamps = new long[0];
    public double[] values = new double[0];
    public double max = 1.0;
    public ChartAxisFormatter colors;
    public ChartAxisFormatter labels;
    public ChartTouchListener touchListener;
    /**
     * Starts at 0, so the first bar is drawn opaque before any touch.
     */
    public int selectedIndex;

    public HourlyChartView(Context context) {
        super(context);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        textPaint.setColor(context.getColor(R.color.tg_text_secondary));
    }

    public void setData(long[] timestamps, double[] values, double max, ChartAxisFormatter colors, ChartAxisFormatter labels) {
        this.timestamps = timestamps;
        this.values = values;
        this.max = max;
        this.colors = colors;
        this.labels = labels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(200 * getResources().getDisplayMetrics().density));
    }

    /** The left edge of the bars: room for the y tick labels. */
    private float left() {
        // Width of the label for max plus one text size of gap. With no labels formatter, only the
        // gap remains.
        return textPaint.measureText(String.valueOf(labels == null ? "" : labels.invoke(max))) + textPaint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.length == 0) return;
        float left = left();
        float top = textPaint.getTextSize();
        float bottom = getHeight() - textPaint.getTextSize();
        float width = (getWidth() - left) / values.length;
        for (int i = 0; i <= 4; i++) {
            // Ticks fall at 0, ¼, ½, ¾ and all of max, e.g. 0, 3, 6, 9, 12 for max 12.
            double tick = max * i / 4;
            float y = (float) (bottom - (bottom - top) * tick / max);
            canvas.drawText(String.valueOf(labels.invoke(tick)), 0, y, textPaint);
            canvas.drawLine(left, y, getWidth(), y, textPaint);
        }
        for (int i = 0; i < values.length; i++) {
            // A NaN entry leaves its slot empty.
            if (Double.isNaN(values[i])) continue;
            float x = left + i * width;
            paint.setColor((Integer) colors.invoke(values[i]));
            // Alpha is set after setColor because setColor also sets alpha. The selected bar is
            // opaque and the others about 59%.
            paint.setAlpha(i == selectedIndex ? 255 : 150);
            // Each bar fills the middle 70% of its slot, and values above max stop at the top
            // tick.
            canvas.drawRect(x + width * 0.15f, (float) (bottom - (bottom - top) * Math.min(values[i], max) / max), x + width * 0.85f, bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.length == 0) return false;
        // Clamping sends touches left of the bars to index 0 and touches past the end to the last
        // index.
        int index = (int) ((event.getX() - left()) / ((getWidth() - left()) / values.length));
        index = Math.max(0, Math.min(values.length - 1, index));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (touchListener != null) touchListener.onSelect(index);
            invalidate();
        }
        // Returning true keeps the gesture's move events coming, so dragging slides the selection.
        return true;
    }
}
