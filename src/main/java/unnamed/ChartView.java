/*
 * Draws one of two charts from public fields that the caller fills before the view is laid out and
 * drawn. With lineMode set it draws a scatter plot of paired xValues and yValues, the fitted line
 * intercept + slope * x, and an optional highlighted point, all inside a padded frame. Otherwise
 * it draws a histogram of histogramValues with a box plot below it. The box plot takes its box
 * edges and mean line from minMarker, maxMarker and meanMarker, its whiskers from the values
 * inside rangeStart..rangeEnd, and marks every value outside that range as a ring. Both charts
 * convert data to pixels with the static mapToPixel helpers and reuse the same three paints and
 * one RectF on every draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

public final class ChartView extends View {

	/**
	 * Shared fill paint for dots, bars and the box; its alpha is changed for the box and set back
	 * afterwards.
	 */
	public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Set to STROKE style in the constructor, so frames, lines and circles drawn with it are
	 * outlines only.
	 */
	public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RectF barRect = new RectF();
	/**
	 * The first element is read as the minimum and the last as the maximum, so the array must be
	 * sorted ascending; null or empty draws nothing in histogram mode.
	 */
	public double[] histogramValues;
	public String histogramTitle = "";
	public String caption = "";
	/**
	 * minMarker and maxMarker give the box edges and meanMarker the thick line; all three use the
	 * histogram's minV..maxV scale.
	 */
	public double minMarker;
	public double maxMarker;
	public double meanMarker;
	/**
	 * The scatter line is y = intercept + slope * x, evaluated at both padded x bounds.
	 */
	public double slope;
	public double intercept;
	/**
	 * Inclusive bounds: values inside them set the whisker ends, values outside are drawn as
	 * rings.
	 */
	public double rangeStart;
	public double rangeEnd;
	/**
	 * Paired by index; yValues must be at least as long as xValues, which drives every loop.
	 */
	public double[] xValues;
	public double[] yValues;
	/**
	 * NaN means no highlight; the ring is drawn only when both coordinates are numbers.
	 */
	public double highlightX = Double.NaN;
	public double highlightY = Double.NaN;
	/**
	 * Selects the chart and also the measured height: 260 for the scatter plot, 250 for the
	 * histogram, both through dpToPx.
	 */
	public boolean lineMode;

	public ChartView(ToolActivity context) {
		super(context);
		// The size is in sp and converted with the display metrics, so it follows the user's font
		// scale.
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Linear map, for example value 5 on 0..10 into pixels 0..200 gives 100; end equal to start
	 * would divide by zero, and line mode widens such ranges first.
	 */
	public static float mapToPixelX(double value, double start, double end, float pixStart, float pixEnd) {
		return (float) (pixStart + ((value - start) / (end - start)) * (pixEnd - pixStart));
	}

	/**
	 * The axis is flipped because screen y grows downward: value == start maps to pixEnd. For
	 * example 10 on 0..10 into 8..208 gives 8, the top.
	 */
	public static float mapToPixelY(double value, double start, double end, float pixStart, float pixEnd) {
		return (float) (pixEnd - ((value - start) / (end - start)) * (pixEnd - pixStart));
	}

	/**
	 * scale is the width of the data range; when it is zero, as when all histogram values are
	 * equal, every value lands on the midpoint.
	 */
	public static float mapToPixelScale(double value, double origin, double scale, float pixStart, float pixEnd) {
		if (scale == 0) return (pixStart + pixEnd) / 2;
		return (float) (pixStart + ((value - origin) / scale) * (pixEnd - pixStart));
	}

	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		int w = View.MeasureSpec.getSize(widthSpec);
		// Only the width comes from the parent's spec; the height is fixed and ignores heightSpec.
		setMeasuredDimension(w, (int) TextViewFactory.dpToPx(lineMode ? 260f : 250f, getContext()));
	}

	public final int resolveColor(int resId) {
		return getContext().getColor(resId);
	}

	public final float toDp(float value) {
		return TextViewFactory.dpToPx(value, getContext());
	}

    @Override
	public final void onDraw(Canvas canvas) {
		if (lineMode) {
			// Returns before reading index 0, so an empty series draws nothing at all, not even
			// the frame.
			if (xValues == null || xValues.length <= 0) return;
			double minX = xValues[0];
			double maxX = xValues[0];
			double minY = yValues[0];
			double maxY = yValues[0];
			for (int i = 0; i < xValues.length; i++) {
				minX = Math.min(minX, xValues[i]);
				maxX = Math.max(maxX, xValues[i]);
				minY = Math.min(minY, yValues[i]);
				maxY = Math.max(maxY, yValues[i]);
			}
			// Folding the highlight into the bounds keeps its ring inside the clipped frame.
			if (!Double.isNaN(highlightX) && !Double.isNaN(highlightY)) {
				minX = Math.min(minX, highlightX);
				maxX = Math.max(maxX, highlightX);
				minY = Math.min(minY, highlightY);
				maxY = Math.max(maxY, highlightY);
			}
			// A zero span would make mapToPixelX divide by zero. Widening by 1 each way turns all
			// x = 5 into 4..6.
			if (maxX == minX) {
				minX -= 1;
				maxX += 1;
			}
			if (maxY == minY) {
				minY -= 1;
				maxY += 1;
			}
			// The padding keeps edge dots from being cut by the clip: x on 0..10 becomes
			// -0.6..10.6, and y gets 8% of its span each way.
			double dx = (maxX - minX) * 0.06;
			double dy = (maxY - minY) * 0.08;
			minX -= dx;
			maxX += dx;
			minY -= dy;
			maxY += dy;
			double ax0 = minX;
			double ax1 = maxX;
			double ay0 = minY;
			double ay1 = maxY;
			float left = toDp(8);
			float right = getWidth() - toDp(8);
			float top = toDp(8);
			// The bottom 22 units are left free for the x labels drawn below the frame.
			float bottom = getHeight() - toDp(22);
			strokePaint.setColor(resolveColor(R.color.tg_text_secondary));
			strokePaint.setStrokeWidth(toDp(1));
			canvas.drawRect(left, top, right, bottom, strokePaint);
			textPaint.setColor(resolveColor(R.color.tg_text_secondary));
			textPaint.setTextAlign(Paint.Align.LEFT);
			// Axis labels show the data bounds without the padding
			canvas.drawText("x " + NumberFormatter.format(ax0 + dx), left, bottom + toDp(15), textPaint);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(NumberFormatter.format(ax1 - dx), right, bottom + toDp(15), textPaint);
			textPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("y " + NumberFormatter.format(ay1 - dy), left + toDp(4), top + toDp(14), textPaint);
			canvas.save();
			// The clip keeps the line and dots inside the frame, and restore() lifts it before
			// returning.
			canvas.clipRect(left, top, right, bottom);
			strokePaint.setColor(resolveColor(R.color.tg_text_primary));
			strokePaint.setStrokeWidth(toDp(2));
			// Evaluating the line at the padded bounds ax0 and ax1 makes it span the full frame
			// width.
			float y0 = mapToPixelY(intercept + slope * ax0, ay0, ay1, top, bottom);
			float y1 = mapToPixelY(intercept + slope * ax1, ay0, ay1, top, bottom);
			canvas.drawLine(mapToPixelX(ax0, ax0, ax1, left, right), y0, mapToPixelX(ax1, ax0, ax1, left, right), y1, strokePaint);
			fillPaint.setColor(resolveColor(R.color.tg_accent));
			for (int i = 0; i < xValues.length; i++) {
				float cx = mapToPixelX(xValues[i], ax0, ax1, left, right);
				float cy = mapToPixelY(yValues[i], ay0, ay1, top, bottom);
				canvas.drawCircle(cx, cy, toDp(4), fillPaint);
			}
			if (!Double.isNaN(highlightX) && !Double.isNaN(highlightY)) {
				strokePaint.setColor(resolveColor(R.color.tg_accent));
				// Radius 7 against the dots' 4, and strokePaint draws an outline, so the ring
				// surrounds a dot at the same spot.
				canvas.drawCircle(mapToPixelX(highlightX, ax0, ax1, left, right), mapToPixelY(highlightY, ay0, ay1, top, bottom), toDp(7), strokePaint);
			}
			canvas.restore();
			return;
		}
		if (histogramValues == null || histogramValues.length <= 0) return;
		float left = toDp(12);
		float right = getWidth() - toDp(12);
		double minV = histogramValues[0];
		double maxV = histogramValues[histogramValues.length - 1];
		double range = maxV - minV;
		// n = 10 gives ceil(log2 10) + 1 = ceil(3.32) + 1 = 5 bins. The cap of 20 applies once n
		// exceeds 2^19, and one bin is used when all values are equal.
		int bins = range == 0 ? 1 : Math.max(1, Math.min(20, (int) Math.ceil(Math.log(histogramValues.length) / Math.log(2)) + 1));
		int[] counts = new int[bins];
		int maxCount = 0;
		for (double value : histogramValues) {
			// The maximum value gives exactly bins, which the clamp moves into the last bin. With
			// 0..10 and 5 bins, 4 goes to bin 2 and 10 to bin 4.
			int bin = range == 0 ? 0 : (int) (bins * ((value - minV) / range));
			bin = Math.min(bins - 1, Math.max(0, bin));
			counts[bin]++;
			maxCount = Math.max(maxCount, counts[bin]);
		}
		textPaint.setColor(resolveColor(R.color.tg_text_secondary));
		textPaint.setTextAlign(Paint.Align.LEFT);
		float histogramTop = toDp(14);
		canvas.drawText(histogramTitle, left, histogramTop, textPaint);
		float chartTop = histogramTop + toDp(8);
		float chartBottom = toDp(150);
		float barWidth = (right - left) / bins;
		fillPaint.setColor(resolveColor(R.color.tg_accent));
		for (int i = 0; i < bins; i++) {
			// The fullest bin reaches chartTop, and the others scale by counts[i] / maxCount.
			float height = maxCount == 0 ? 0 : (chartBottom - chartTop) * counts[i] / maxCount;
			float lx = left + i * barWidth;
			float rx = (i + 1) * barWidth + left;
			// The 1-unit inset on each side leaves a 2-unit gap between neighbouring bars.
			barRect.set(lx + toDp(1), chartBottom - height, rx - toDp(1), chartBottom);
			canvas.drawRoundRect(barRect, toDp(3), toDp(3), fillPaint);
			// Counts are drawn inside the bar's top only when the bar is wider than 14 and taller
			// than 16, so the number fits.
			if (counts[i] > 0 && barWidth > toDp(14)) {
				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setColor(resolveColor(R.color.tg_on_accent));
				if (height > toDp(16)) {
					canvas.drawText(Integer.toString(counts[i]), barRect.centerX(), barRect.top + toDp(13), textPaint);
				}
			}
		}
		strokePaint.setColor(resolveColor(R.color.tg_text_secondary));
		strokePaint.setStrokeWidth(toDp(1));
		canvas.drawLine(left, chartBottom, right, chartBottom, strokePaint);
		textPaint.setColor(resolveColor(R.color.tg_text_secondary));
		textPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(NumberFormatter.format(minV), left, chartBottom + toDp(14), textPaint);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(NumberFormatter.format(maxV), right, chartBottom + toDp(14), textPaint);
		textPaint.setTextAlign(Paint.Align.LEFT);
		float captionY = chartBottom + toDp(36);
		canvas.drawText(caption, left, captionY, textPaint);

		// The box plot sits 30 units below the caption and uses the same x scale as the bars above
		// it.
		float boxTop = captionY + toDp(30);
		float markerHalf = toDp(14);
		// Whisker ends: smallest and largest values inside the range
		double filteredMin = maxV;
		double filteredMax = minV;
		for (double value : histogramValues) {
			if (value >= rangeStart && value <= rangeEnd) {
				filteredMin = Math.min(filteredMin, value);
				filteredMax = Math.max(filteredMax, value);
			}
		}
		float minPos = mapToPixelScale(minMarker, minV, range, left, right);
		float maxPos = mapToPixelScale(maxMarker, minV, range, left, right);
		float meanPos = mapToPixelScale(meanMarker, minV, range, left, right);
		float minRange = mapToPixelScale(filteredMin, minV, range, left, right);
		float maxRange = mapToPixelScale(filteredMax, minV, range, left, right);
		strokePaint.setColor(resolveColor(R.color.tg_text_primary));
		strokePaint.setStrokeWidth(toDp(2));
		// The whiskers run from the range extremes in to the box edges, each capped by a short
		// vertical tick.
		canvas.drawLine(minRange, boxTop, minPos, boxTop, strokePaint);
		canvas.drawLine(maxPos, boxTop, maxRange, boxTop, strokePaint);
		canvas.drawLine(minRange, boxTop - markerHalf / 2, minRange, boxTop + markerHalf / 2, strokePaint);
		canvas.drawLine(maxRange, boxTop - markerHalf / 2, maxRange, boxTop + markerHalf / 2, strokePaint);
		fillPaint.setColor(resolveColor(R.color.tg_accent));
		fillPaint.setAlpha(70);
		// min/max keeps the rect valid if maxMarker < minMarker, and the +1 gives a visible box
		// when both markers map to the same pixel.
		barRect.set(Math.min(minPos, maxPos), boxTop - markerHalf, Math.max(minPos + toDp(1), maxPos), boxTop + markerHalf);
		canvas.drawRect(barRect, fillPaint);
		// The paint is shared with the bars, so full opacity must be back before the next draw.
		fillPaint.setAlpha(255);
		strokePaint.setColor(resolveColor(R.color.tg_accent));
		canvas.drawRect(barRect, strokePaint);
		strokePaint.setStrokeWidth(toDp(3));
		canvas.drawLine(meanPos, boxTop - markerHalf, meanPos, boxTop + markerHalf, strokePaint);
		strokePaint.setStrokeWidth(toDp(1.5f));
		strokePaint.setColor(resolveColor(R.color.tg_text_primary));
		// Values outside the inclusive range are drawn as hollow rings on the box's centre line.
		for (double value : histogramValues) {
			if (value < rangeStart || value > rangeEnd) {
				canvas.drawCircle(mapToPixelScale(value, minV, range, left, right), boxTop, toDp(4), strokePaint);
			}
		}
	}
}
