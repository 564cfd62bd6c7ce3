/*
 * Draws seven bars in slots of equal width, each filled to its share of the goal, with the day
 * labels in a strip reserved along the bottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The water tracker's last seven days as bars against the goal; index 6 is today. */
public final class WeekChartView extends View {
    public final ToolPanelView owner;
    public int[] dailyValues = new int[7];
    /**
     * Starts at 1 so that drawing before a goal is set divides by 1, not 0.
     */
    public int goal = 1;
    public final String[] dayLabels = new String[7];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekChartView(ToolPanelView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float labelHeight = 18f * density;
        float slot = getWidth() / 7f;
        float chartHeight = getHeight() - labelHeight;
        paint.setTextSize(12f * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 7; i++) {
            // Values are capped at the goal: 1500 of 2000 fills 0.75 of the chart height, and
            // reaching the goal also switches the bar colour.
            float fraction = Math.min(1f, dailyValues[i] / (float) goal);
            paint.setColor(dailyValues[i] >= goal ? 0xFF4CAF50 : 0xFF2196F3);
            canvas.drawRect(slot * i + slot * 0.25f, chartHeight * (1f - fraction), slot * i + slot * 0.75f, chartHeight, paint);
            if (dayLabels[i] != null) {
                paint.setColor(0xFF888888);
                canvas.drawText(dayLabels[i], slot * i + slot / 2f, getHeight() - 4f * density, paint);
            }
        }
    }
}
