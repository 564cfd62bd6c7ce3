package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Donut chart of up to 14 segments with centered primary and secondary text; each segment's color
 * comes from ChartColors by index.
 */
public final class CircularChartView extends View {

    public final Paint arcPaint = new Paint(1);  //Draws the arc strokes
    public final Paint glowPaint = new Paint(1);  //Renders the soft glow behind the arcs
    public final Paint ringPaint = new Paint(1);  //Renders the decorative gradient ring
    public final Paint labelPaint = new Paint(1);  //Center text paint
    public final Paint subLabelPaint = new Paint(1);  //Center secondary text paint

    //Ring renderers
    public final OuterRingRenderer outerRing;
    public final InnerRingRenderer innerRing;

    public final boolean glowEnabled;  //Flag tracking whether arcs should glow
    public final RectF arcBounds = new RectF();  //Reusable bounding box reference frame
    public double[] values = new double[14];  //Raw value of each segment
    public String primaryText = "";  //Dynamic primary text
    public float centerKey;  //Last size key, used to detect layout changes
    public String secondaryText = "";  //Dynamic supporting text

    public CircularChartView(ToolActivity context) {
        super(context);
        String[] labels = ChartPalette.labels;  //Makes sure ChartColors is initialized

        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeCap(Paint.Cap.BUTT);

        this.glowPaint.setStyle(Paint.Style.STROKE);

        this.ringPaint.setStyle(Paint.Style.STROKE);

        outerRing = new OuterRingRenderer(context);
        innerRing = new InnerRingRenderer(context);
        glowEnabled = ChipStyles.isShadowEnabled(context);

        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(context.getColor(R.color.tg_text_primary));
        labelPaint.setTypeface(Typeface.create("sans-serif-medium", 0));

        subLabelPaint.setTextAlign(Paint.Align.CENTER);
        subLabelPaint.setColor(context.getColor(R.color.tg_text_secondary));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) ViewFactory.dpToPx(200.0f, this.getContext());  //Converts the standard 200dp target to pixels
        // Height is always 200dp, ignoring heightMeasureSpec; only the width is resolved against
        // its spec.
        this.setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float min = Math.min((float) this.getWidth(), (float) this.getHeight());  //Use the shortest bounding axis
        float stroke = min * 0.13f;           // Thickness of the arc stroke

        float cx = this.getWidth() / 2.0f;  //Center pixel X coordinate
        float cy = this.getHeight() / 2.0f;  //Center pixel Y coordinate
        float halfStroke = stroke / 2.0f;

        // Keeps the whole stroke inside the view with a 2px margin, e.g. min 400 gives stroke 52
        // and radius 172.
        float radius = min / 2.0f - halfStroke - 2.0f;  //Calculate the target arc radius dimension
        float left = cx - radius;
        float top = cy - radius;
        float right = cx + radius;
        float bottom = cy + radius;

        arcBounds.set(left, top, right, bottom);  //Update bounding region for arc paths
        arcPaint.setStrokeWidth(stroke);  //Sync stroke thickness to paint

        /* Only update the background elements if the size changed since the last pass */
        if (this.centerKey != min + cx) {
            this.centerKey = min + cx;

            int bgColor = this.getContext().getColor(R.color.tg_accent);  //Accent color for the outer ring
            outerRing.layout(cx, cy, radius, stroke, bgColor);

            float innerStroke = ViewFactory.dpToPx(3.0f, this.getContext());  //Inner decorative ring thickness (3dp)
            int ringColor = this.getContext().getColor(R.color.tg_accent);  //Ring hue values
            // Sits 2px inside the arc's inner edge.
            innerRing.layout(cx, cy, radius - halfStroke - 2.0f, innerStroke, ringColor);

            glowPaint.setStrokeWidth(stroke * 1.5f);  //Scale glow wider than standard lines
            ringPaint.setStrokeWidth(stroke * 0.32f);  //Slender trim ring stroke

            int glassStart = 1207959551;  // Translucent white
            int glassEnd = 100663295;    // Nearly transparent white
            ringPaint.setShader(new LinearGradient(0.0f, top, 0.0f, bottom, glassStart, glassEnd, Shader.TileMode.CLAMP));
        }

        innerRing.draw(canvas);

        double totalValue = 0.0;  //Sum tracker of all raw values allocated
        for (double item : values) {
            // Negative values count as zero, both here and in the segment loop below.
            totalValue += Math.max(0.0, item);
        }

        if (totalValue <= 0.0) {
            this.outerRing.draw(canvas, 0.0f);  //If all are zero/empty, draw the empty ring
        } else {

            float currentAngle = -90.0f;  // Positioning angle (-90 targets starting at top center)
            float segmentGap = 0.0f;    // Visual spacing width for segregating sections

            // values and ChartPalette.colors share indices, so colors needs at least values.length
            // entries.
            for (int i = 0; i < values.length; i++) {
                double val = values[i];
                if (!(val <= 0.0)) {

                    float sweepAngle = (float) (360.0 * (val / totalValue));  //Sweep size

                    // Only a lone positive segment reaches 360 degrees.
                    if (!(sweepAngle >= 359.9f)) {
                        // Capped at a third of the sweep so tiny segments keep most of their arc,
                        // e.g. values 1 and 3 give sweeps 90 and 270, each drawn 1.5 shorter and
                        // shifted 0.75.
                        segmentGap = Math.min(1.5f, sweepAngle / 3.0f);  //Safe per-arc boundary gap
                    } else {
                        segmentGap = 0.0f;  //No gap for a full circle
                    }

                    float drawSpan = sweepAngle - segmentGap;
                    float startOffset = segmentGap / 2.0f;

                    if (glowEnabled) {

                        int glowOpacity = 0x1c000000;  //~11% opacity alpha
                        int colorRaw = ChartPalette.colors[i] & 0xFFFFFF;  //Strip the alpha
                        glowPaint.setColor(glowOpacity | colorRaw);  //Overlay transparent tint
                        canvas.drawArc(arcBounds, currentAngle + startOffset, drawSpan, false, glowPaint);
                    }

                    arcPaint.setColor(ChartPalette.colors[i]);
                    canvas.drawArc(arcBounds, currentAngle + startOffset, drawSpan, false, arcPaint);

                    // Advances by the full sweep, not the drawn span, so gaps never shift later
                    // segments.
                    currentAngle += sweepAngle;
                }
            }

            float insetOffset = -stroke * 0.3f;  //Expand frame by 30% of the stroke
            // Growing the frame by 0.3 stroke places the trim ring over the outer half of the arc
            // stroke.
            arcBounds.inset(insetOffset, insetOffset);
            canvas.drawArc(arcBounds, 0.0f, 360.0f, false, ringPaint);

            float restoreOffset = stroke * 0.3f;  //Restore boundary coordinates
            // Undoes the expansion so arcBounds again matches the arc circle.
            arcBounds.inset(restoreOffset, restoreOffset);
        }

        float primarySize = min * 0.11f;  //Target pixel dimension for text
        labelPaint.setTextSize(primarySize);  //Start size, shrunk below until the text fits
        // Shrinks 1px at a time until the text fits within 1.6 radii, never below 8px; e.g. min
        // 400 starts at 44px.
        while (labelPaint.measureText(primaryText) > radius * 1.6f && labelPaint.getTextSize() > 8.0f) {
            labelPaint.setTextSize(labelPaint.getTextSize() - 1.0f);
        }

        float subSize = min * 0.065f;  //Supporting info dimension adjustment
        subLabelPaint.setTextSize(subSize);

        canvas.drawText(primaryText, cx, cy + labelPaint.getTextSize() * 0.2f, labelPaint);
        // The secondary line sits 1.5 times its own text size below the primary baseline.
        canvas.drawText(secondaryText, cx, cy + labelPaint.getTextSize() * 0.2f + subLabelPaint.getTextSize() * 1.5f, subLabelPaint);
    }
}
