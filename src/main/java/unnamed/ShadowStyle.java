/*
 * Holds a drop shadow's blur radius, offset and ARGB colour, and applies them to a paint as a
 * shadow layer, clearing the layer when the combined alpha comes out at zero. The copy constructor
 * and transform keep the two-float scratch array private to each instance, and transform allocates
 * it on first use.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowStyle {
	public float radius;
	public float dx;
	public float dy;
	public int color;
	public float[] scratchPoints;

	public ShadowStyle() {
	}

	public ShadowStyle(ShadowStyle other) {
		radius = other.radius;
		dx = other.dx;
		dy = other.dy;
		color = other.color;
		scratchPoints = null;
	}

	public final void applyShadow(int boosted, StylePaint paint) {
		final float alphaFraction = Color.alpha(color) / 255f;
		final int boost = AlphaUtils.scale(boosted);
		// The stored alpha fraction times the scaled argument, so a fully transparent colour or a
		// zero scale always clears the shadow.
		final int effectiveAlpha = (int) (alphaFraction * boost / 255f * 255f);
		if (effectiveAlpha > 0) {
			final int shadowColor = Color.argb(
					effectiveAlpha,
					Color.red(color),
					Color.green(color),
					Color.blue(color)
			);
			// The radius is floored at Float.MIN_VALUE because Paint removes the shadow layer when
			// the radius is 0.
			paint.setShadowLayer(Math.max(radius, Float.MIN_VALUE), dx, dy, shadowColor);
		} else {
			paint.clearShadowLayer();
		}
	}

	public final void setOpacity(int percent) {
		final int baseAlpha = Color.alpha(color);
		final int scaledAlpha = Math.round(AlphaUtils.scale(percent) * baseAlpha / 255f);
		color = Color.argb(scaledAlpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	public final void transform(Matrix matrix) {
		float[] pts = scratchPoints;
		if (pts == null) {
			pts = new float[2];
			scratchPoints = pts;
		}
		pts[0] = dx;
		pts[1] = dy;
		matrix.mapVectors(pts);
		dx = pts[0];
		dy = pts[1];
		radius = matrix.mapRadius(radius);
	}
}
