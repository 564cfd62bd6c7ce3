/*
 * Draws a soft glow that drifts horizontally across the scene over its lifetime, fading in at the
 * start and out at the end. init picks the lifetime, radius, starting side and height from the
 * scene's random source. draw then works out the alpha and x position for the given time and
 * paints a flattened gradient circle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.mh.xiaomilauncher.depth.DepthScene;

public final class GlowParticle extends ParticleEffect {
	public float centerY;
	public float endX;
	public float radius;
	public float startX;

	@Override
	public final boolean usesBlending() {
		return true;
	}

	@Override
	public final void draw(Canvas canvas, DepthScene scene, float time) {
		float lifetime = this.lifetime;
		// Alpha rises over the first 2 time units and falls over the last 2, capped at 1, then is
		// scaled by intensity and 0.45; e.g. lifetime 20, time 1, intensity 1 gives min(1, 9.5) *
		// min(1, 0.5) * 0.45 = 0.225.
		float alpha = Math.max(0.0f, Math.min(1.0f, (lifetime - time) / 2.0f) * Math.min(1.0f, time / 2.0f)) * this.intensity * 0.45f;
		// Frames that are nearly invisible return early, so no gradient is created and nothing is
		// drawn.
		if (alpha <= 0.003f) {
			return;
		}
		float start = this.startX;
		// Linear interpolation from startX to endX as time goes from 0 to lifetime.
		float x = ((this.endX - start) * (time / lifetime)) + start;
		Paint paint = scene.getPaint();
		paint.setShader(new RadialGradient(0.0f, 0.0f, Math.max(1.0f, this.radius), new int[]{ColorUtils.withAlpha(alpha, this.color), ColorUtils.withAlpha(0.6f * alpha, this.color), ColorUtils.withAlpha(0.0f, this.color)}, new float[]{0.0f, 0.6f, 1.0f}, Shader.TileMode.CLAMP));
		// Saving and restoring keeps the translate and the 0.6 vertical squash, which turns the
		// circle into an ellipse, from affecting later draws on the canvas.
		int saveCount = canvas.save();
		canvas.translate(x, this.centerY);
		canvas.scale(1.0f, 0.6f);
		canvas.drawCircle(0.0f, 0.0f, this.radius, paint);
		canvas.restoreToCount(saveCount);
	}

	@Override
	public final void init(DepthScene scene) {
		this.lifetime = scene.randomBetween(14.0f, 22.0f);
		float maxSide = Math.max(scene.width, scene.height);
		// The radius scales with the larger scene side, so the glow covers a similar share of the
		// scene in either orientation.
		this.radius = scene.randomBetween(0.35f, 0.7f) * maxSide * this.scale;
		boolean fromLeft = scene.random.nextFloat() < 0.5f;
		float r = this.radius;
		// start just off one edge and drift across to the opposite edge
		this.startX = fromLeft ? -r : scene.width + r;
		this.endX = fromLeft ? scene.width + r : -r;
		this.centerY = scene.randomBetween(0.2f, 0.8f) * scene.height;
	}
}
