/*
 * A custom View that draws one of three graphics chosen by its constructor: a rotating compass
 * dial, a donut chart of the values in a double array, or a scrolling sound-level line graph. The
 * four untyped fields hold different things per mode, and onDraw casts them by mode. For the dial,
 * scratch, buffer, data and path are the north-label paint, the north-marker paint, the compass
 * state and the marker path. For the donut they are the ring bounds, the value array, the
 * secondary label and the centre label. For the graph they are the background paint, the
 * background rectangle, the sample history and the line path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

public final class MultiChartView extends View {
    public final byte mode; // 0 = CompassDial, 1 = PieDonut, 2 = SoundLevelRoll
    public final Paint strokePaint;

    public final Paint tickPaint;
    public final Paint labelPaint;

    public final Object scratch;
    public Object buffer;
    public Object data;
    public Object path;

    public MultiChartView(CompassView customization, ToolActivity context) {
        super(context);
        this.mode = 0;
        // Paint flag 1 is ANTI_ALIAS_FLAG; every paint in the three constructors is created with
        // it.
        this.strokePaint = new Paint(1);
        this.tickPaint = new Paint(1);
        this.labelPaint = new Paint(1);
        this.scratch = new Paint(1);
        this.buffer = new Paint(1);
        this.data = customization;
        this.path = new Path();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(customization.dpToPx(2.0f));
        strokePaint.setColor(context.getColor(R.color.tg_text_secondary));
        tickPaint.setColor(context.getColor(R.color.tg_text_secondary));
        tickPaint.setStrokeWidth(customization.dpToPx(1.5f));
        labelPaint.setColor(context.getColor(R.color.tg_text_primary));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(customization.dpToPx(20.0f));
        labelPaint.setFakeBoldText(true);
        ((Paint) scratch).setColor(context.getColor(R.color.tg_compass_north));
        ((Paint) scratch).setTextAlign(Paint.Align.CENTER);
        ((Paint) scratch).setTextSize(customization.dpToPx(22.0f));
        ((Paint) scratch).setFakeBoldText(true);
        LocaleContext.applyTypeface(context, (Paint) labelPaint);
        LocaleContext.applyTypeface(context, (Paint) scratch);
        ((Paint) buffer).setColor(context.getColor(R.color.tg_compass_north));
    }

    public MultiChartView(SoundLevelHistory customization, ToolActivity context) {
        super(context);
        this.mode = 2;
        this.strokePaint = new Paint(1);
        this.tickPaint = new Paint(1);
        this.labelPaint = new Paint(1);
        this.scratch = new Paint(1);
        this.buffer = new RectF();
        this.data = customization;
        this.path = new Path();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(TextViewFactory.dpToPx(2.0f, context));
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(context.getColor(R.color.tg_accent));
        tickPaint.setColor(context.getColor(R.color.tg_sheet_cell));
        tickPaint.setStrokeWidth(TextViewFactory.dpToPx(1.0f, context));
        labelPaint.setColor(context.getColor(R.color.tg_text_secondary));
        labelPaint.setTextSize(TextViewFactory.dpToPx(11.0f, context));
        ((Paint) scratch).setColor(context.getColor(R.color.tg_sheet_group));
        setContentDescription(context.getString(R.string.tl_soundmeter_graph));
    }

    /**
     * The ring's thickness and per-slice colours are set in onDraw, so strokePaint gets only its
     * style and cap here. The value array starts as fourteen zeros, which draws the empty grey
     * ring.
     */
    public MultiChartView(ToolActivity context) {
        super(context);
        this.mode = 1;
        this.strokePaint = new Paint(1);
        this.tickPaint = new Paint(1);
        this.labelPaint = new Paint(1);
        this.scratch = new RectF();
        String[] strArr = ChartPalette.labels;
        this.buffer = new double[14];
        this.path = "";
        this.data = "";
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setColor(context.getColor(R.color.tg_text_primary));
        tickPaint.setTypeface(Typeface.create("sans-serif-medium", 0));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(context.getColor(R.color.tg_text_secondary));
    }

    /**
     * Clamps a dB level to 20..120 and maps it onto the height, with 20 at the bottom and 120 at
     * the top. For a 200 px view, 70 dB gives 200 - 0.5 * 200 = 100.
     */
    public float valueToY(float db) {
        return getHeight() - ((Math.max(20f, Math.min(120f, db)) - 20f) / (100f)) * getHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = this.strokePaint;

        Paint paint2 = this.labelPaint;
        switch (this.mode) {
            case 0:
                final CompassView compassState = (CompassView) this.data;
                float width = getWidth() / 2.0f;
                float height = getHeight() / 2.0f;
                // The dial radius is the smaller half-dimension less a 16 dp margin; f3 is the y
                // of the dial's top edge.
                float min = Math.min(width, height) - compassState.dpToPx(16f);
                Path p = (Path) this.path;
                p.reset();
                float f3 = height - min;
                // Drawn before the canvas rotates, so the north marker stays fixed at the top,
                // with its tip 12 dp above the rim and its base 4 dp below.
                p.moveTo(width, f3 - compassState.dpToPx(12f));
                p.lineTo(width - compassState.dpToPx(9f), f3 + compassState.dpToPx(4f));
                p.lineTo(width + compassState.dpToPx(9f), f3 + compassState.dpToPx(4f));
                p.close();
                canvas.drawPath(p, (Paint) this.buffer);
                canvas.save();
                // Rotating by the negative smoothed azimuth turns the dial against the heading
                // while the marker stays put.
                canvas.rotate(-compassState.smoothedAzimuth, width, height);
                canvas.drawCircle(width, height, min, this.strokePaint);
                // 36 ticks, one every 10 degrees, each drawn downward from the top edge and
                // rotated into place; multiples of 30 are 14 dp long, the rest 7 dp.
                for (int i = 0; i < 360; i += 10) {
                    float f4 = i % 30 == 0 ? 14f : 7f;
                    canvas.save();
                    canvas.rotate(i, width, height);
                    canvas.drawLine(width, f3, width, f3 + compassState.dpToPx(f4), this.tickPaint);
                    canvas.restore();
                }
                String[] strArr = {getContext().getString(R.string.tool_dir_n), getContext().getString(R.string.tool_dir_e), getContext().getString(R.string.tool_dir_s), getContext().getString(R.string.tool_dir_w)};
                // Labels go at 0, 90, 180 and 270 degrees, 40 dp inside the top edge; only the
                // first uses the larger north paint.
                for (int i2 = 0; i2 < 4; i2++) {
                    canvas.save();
                    canvas.rotate(i2 * 90, width, height);
                    canvas.drawText(strArr[i2], width, f3 + compassState.dpToPx(40.0f), i2 == 0 ? ((Paint) this.scratch) : paint2);
                    canvas.restore();
                }
                canvas.restore();
                return;
            case 1:
                Object obj = this.buffer;

                float min2 = Math.min(getWidth(), getHeight());
                float f5 = 0.13f * min2;
                float width2 = getWidth() / 2.0f;
                float height2 = getHeight() / 2.0f;
                // The stroke is 13% of the smaller side, and the radius puts its outer edge 2 px
                // inside the view: for a 200 px square, stroke 26 and radius 100 - 13 - 2 = 85.
                float f6 = (min2 / 2.0f) - (f5 / 2.0f) - 2.0f;
                float f7 = width2 - f6;
                float f8 = f6 + width2;
                RectF rectF = (RectF) this.scratch;
                rectF.set(f7, height2 - f6, f8, height2 + f6);
                paint.setStrokeWidth(f5);
                double d3 = 0.0d;
                double[] dArr = (double[]) obj;
                // Negative values count as zero in the total and are skipped when drawing.
                for (double d2 : dArr) {
                    d3 += Math.max(0.0d, d2);
                }
                if (d3 <= 0.0d) {
                    paint.setColor(getContext().getColor(R.color.tg_sheet_cell));
                    canvas.drawArc(rectF, 0f, 360f, false, paint);
                } else {
                    // Slices start at 12 o'clock and run clockwise. Each sweeps value / total *
                    // 360 degrees, less a gap of min(1.5, sweep / 3) split across both ends. With
                    // values 3 and 1, the first arc starts at -89.25 and sweeps 268.5. A slice of
                    // nearly the whole circle gets no gap, so the ring stays closed.
                    float f9 = -90f;
                    for (int i3 = 0; i3 < ((double[]) this.buffer).length; i3++) {
                        double d4 = ((double[]) this.buffer)[i3];
                        if (d4 > 0.0d) {
                            float f10 = (float) ((d4 / d3) * 360.0d);
                            float f2;
                            if (f10 >= 359.9f) {
                                f2 = 0.0f;
                            } else {
                                f2 = Math.min(1.5f, f10 / 3.0f);
                            }
                            paint.setColor(ChartPalette.colors[i3]);
                            canvas.drawArc(rectF, (f2 / 2.0f) + f9, f10 - f2, false, paint);
                            f9 += f10;
                        }
                    }
                }
                // The centre text starts at 11% of the smaller side and shrinks 1 px at a time
                // until it fits within 1.6 radii or reaches 8 px.
                this.tickPaint.setTextSize(min2 * 0.11f);
                while (this.tickPaint.measureText((String) this.path) > 1.6f * f6 && this.tickPaint.getTextSize() > 8.0f) {
                    this.tickPaint.setTextSize(this.tickPaint.getTextSize() - 1.0f);
                }
                ((Paint) this.labelPaint).setTextSize(min2 * 0.065f);
                // Lowering the baseline by a fifth of the text size roughly centres it; the
                // secondary label sits 1.5 of its own sizes further down.
                canvas.drawText((String) this.path, width2, (this.tickPaint.getTextSize() * 0.2f) + height2, this.tickPaint);
                canvas.drawText((String) this.data, width2, height2 + (this.tickPaint.getTextSize() * 0.2f) + (((Paint) this.labelPaint).getTextSize() * 1.5f), (Paint) this.labelPaint);
                return;
            default:
                final SoundLevelHistory history = (SoundLevelHistory) this.data;
                Path p2 = (Path) this.path;
                final float d5 = TextViewFactory.dpToPx(16.0f, getContext());
                ((RectF) this.buffer).set(0.0f, 0.0f, getWidth(), getHeight());
                canvas.drawRoundRect((RectF) this.buffer, d5, d5, (Paint) this.scratch);
                float d6 = TextViewFactory.dpToPx(6.0f, getContext());
                // Grid lines at 30, 50, 70, 90 and 110 dB, labelled 6 dp from the left and 3 dp
                // above each line.
                for (int i4 = 30; i4 <= 110; i4 += 20) {
                    float valueToY = valueToY(i4);
                    canvas.drawLine(0.0f, valueToY, getWidth(), valueToY, this.tickPaint);
                    canvas.drawText(i4 + " dB", d6, valueToY - (d6 / 2.0f), (Paint) this.labelPaint);
                }
                // samples is read as a ring of 600 slots; at most the last 600 are drawn, and a
                // line needs at least two points.
                final int min3 = Math.min(history.sampleCount, 600);
                if (min3 >= 2) {
                    p2.reset();
                    // 600 points span the width in 599 steps. The start is chosen so the newest
                    // sample always lands on the right edge, and shorter histories begin further
                    // right.
                    float width3 = getWidth() / 599.0f;
                    float width4 = getWidth() - ((min3 - 1) * width3);
                    for (int i5 = 0; i5 < min3; i5++) {
                        // Reads oldest first: with sampleCount 1000, i5 = 0 reads slot 400 and the
                        // last point reads slot 399.
                        float f11 = history.samples[(history.sampleCount - min3 + i5) % 600];
                        float f12 = width4 + (i5 * width3);
                        if (i5 == 0) {
                            p2.moveTo(f12, valueToY(f11));
                        } else {
                            p2.lineTo(f12, valueToY(f11));
                        }
                    }
                    canvas.drawPath(p2, (Paint) this.strokePaint);
                }
                return;
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        switch (this.mode) {
            case 1:
                // The donut is always 200 dp tall and asks for the same width, which resolveSize
                // may change to fit the parent's spec.
                int dpToPx = (int) TextViewFactory.dpToPx(200.0f, getContext());
                setMeasuredDimension(resolveSize(dpToPx, i), dpToPx);
                return;
            default:
                super.onMeasure(i, i2);
                return;
        }
    }
}
