/*
 * Draws a circular progress ring with a centred percentage label, sized to the shorter side of the
 * view. setProgress stores the value and colour, rebuilds the label and content description, and
 * invalidates. onDraw then lays out OuterRingRenderer and the text from those stored values. The
 * small flag selects a thinner stroke and smaller text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.util.Locale;

public final class ProgressRingView extends View {
    public final boolean small;
    public final OuterRingRenderer ringDrawer;
    public float progress;
    public int progressColor;
    public String text;
    public final Paint ringPaint;
    public final Paint textPaint;
    public final RectF ringBounds;

    public ProgressRingView(Context context, boolean z) {
        super(context);
        Paint paint = new Paint(1);
        this.ringPaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.ringBounds = new RectF();
        this.text = "";
        this.small = z;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getColor(R.color.tg_sheet_cell));
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(context.getColor(R.color.tg_text_primary));
        this.textPaint.setTypeface(Typeface.create("sans-serif-medium", 0));
        this.ringDrawer = new OuterRingRenderer(context);
    }

    public final void setProgress(float f, int i) {
        // Negative progress is stored as 0; values above 1 are kept, and onDraw caps the ring at a
        // full circle.
        this.progress = Math.max(0.0f, f);
        this.progressColor = i;
        this.ringPaint.setColor(i);
        // The label caps at 999%: 0.456 rounds to 46%, and 12.0 reads 999%.
        String string = String.format(Locale.getDefault(), "%d%%", Integer.valueOf(Math.round(Math.min(f, 9.99f) * 100.0f)));
        this.text = string;
        setContentDescription(string);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float min = Math.min(getWidth(), getHeight());
        boolean z = this.small;
        // Stroke width is 9% (small) or 13% of the side. Radius is half the side minus half the
        // stroke, less 1 px more. A 200 px side that is not small gives stroke 26 and radius 86.
        float f = min * (z ? 0.09f : 0.13f);
        float width = (min / 2.0f) - (f / 2.0f);
        float f2 = width - 1.0f;
        float width2 = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        this.ringBounds.set(width2 - f2, height - f2, width2 + f2, height + f2);
        this.ringDrawer.layout(width2, height, f2, f, this.progressColor);
        this.ringDrawer.draw(canvas, Math.min(1.0f, this.progress));
        float f3 = min * (z ? 0.2f : 0.26f);
        this.textPaint.setTextSize(f3);
        Paint paint = this.textPaint;
        // The baseline is lowered by 0.36 of the text size to centre the digits vertically; a 200
        // px side gives 52 px text, lowered about 18.7 px.
        canvas.drawText(this.text, width2, (paint.getTextSize() * 0.36f) + height, paint);
    }
}
