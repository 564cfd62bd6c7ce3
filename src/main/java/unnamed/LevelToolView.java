package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

public final class LevelToolView extends SensorToolView {
	public final SharedPreferences preferences;
	public final TextView readout;
	public final View levelView;
	public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final int goodColor;
	public final int bubbleColor;
	public float offsetY;
	public float offsetX;
	public float offsetRotation;
	public final float[] smoothed = new float[3]; // smoothed accelerometer [x, y, z]
	public boolean hasBaseline;
	public float tiltY;
	public float tiltX;
	public float flatAngle;
	public boolean isFlat = true;
	public boolean wasLevel;

	public LevelToolView(ToolActivity ctx) {
		super(ctx);
		registerSensor(1);
		this.preferences = ctx.getSharedPreferences("tool_level", 0);
		this.offsetX = this.preferences.getFloat("", 0f);
		this.offsetY = this.preferences.getFloat("", 0f);
		this.offsetRotation = this.preferences.getFloat("edge", 0f);

		LinearLayout root = new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(dp(16), dp(8), dp(16), dp(24));

		this.readout = TextViewFactory.text(ctx, 40f, R.color.tg_text_primary, true);
		this.readout.setGravity(Gravity.CENTER);
		root.addView(this.readout);

		this.ringPaint.setStyle(Paint.Style.STROKE);
		this.ringPaint.setStrokeWidth(dp(3f));
		this.ringPaint.setColor(ctx.getColor(R.color.tg_text_secondary));
		this.linePaint.setStrokeWidth(dp(1.5f));
		this.linePaint.setColor(ctx.getColor(R.color.tg_text_secondary));
		this.goodColor = ctx.getColor(R.color.tg_tool_good);
		this.bubbleColor = ctx.getColor(R.color.tg_accent);
		this.levelView = new View(ctx) {
			@Override
			protected void onDraw(Canvas canvas) {
				drawLevel(this, canvas);
			}
		};
		root.addView(this.levelView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		ViewGroup buttons = TextViewFactory.row(ctx, Gravity.CENTER);
		TextView reset = TextViewFactory.button(ctx, ctx.getString(R.string.tool_level_reset), v -> resetCalibration());
		TextView cal = TextViewFactory.button(ctx, ctx.getString(R.string.tool_level_calibrate), v -> calibrate());

		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		clp.setMarginEnd(dp(12f));
		buttons.addView(cal, clp);
		buttons.addView(reset);
		root.addView(buttons);

		root.addView(TextViewFactory.note(ctx, ctx.getString(R.string.tool_level_note)));
		this.addView(root);
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// Smooth: first event initializes, then alpha=0.15 low-pass
		if (!this.hasBaseline) {
			System.arraycopy(event.values, 0, this.smoothed, 0, 3);
			this.hasBaseline = true;
		} else {
			for (int i = 0; i < 3; i++) {
				this.smoothed[i] = this.smoothed[i] + 0.15f * (event.values[i] - this.smoothed[i]);
			}
		}
		float ax = this.smoothed[0];
		float ay = this.smoothed[1];
		float az = this.smoothed[2];
		double mag = Math.sqrt(ax * ax + ay * ay + az * az);
		if (mag < 0.001) {
			return;
		}
		this.isFlat = Math.abs(az) > 0.7 * mag;
		this.tiltX = (float) Math.toDegrees(Math.atan2(ax, Math.abs(az))) - this.offsetX;
		this.tiltY = (float) Math.toDegrees(Math.atan2(ay, Math.abs(az))) - this.offsetY;
		float roll = (float) Math.toDegrees(Math.atan2(ax, ay));
		float nearest90 = Math.round(roll / 90f) * 90f;
		this.flatAngle = roll - nearest90 - this.offsetRotation;

		boolean level;
		if (this.isFlat) {
			level = Math.abs(this.tiltX) < 0.5f && Math.abs(this.tiltY) < 0.5f;
		} else {
			level = Math.abs(this.flatAngle) < 0.5f;
		}
		if (level && !this.wasLevel) {
			this.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
		}
		this.wasLevel = level;

		if (this.isFlat) {
			this.readout.setText(String.format(Locale.getDefault(), "", Float.valueOf(Math.abs(this.tiltX)), Float.valueOf(Math.abs(this.tiltY))));
		} else {
			this.readout.setText(String.format(Locale.getDefault(), "", Float.valueOf(Math.abs(this.flatAngle))));
		}
		this.levelView.invalidate();
	}

	/** Draws the circular level when the device lies flat, else the tube level. */
	public final void drawLevel(View view, Canvas canvas) {
		Paint paint = this.linePaint;
		float width = view.getWidth() / 2f;
		float height = view.getHeight() / 2f;
		LevelToolView level = this;
		this.bubblePaint.setColor(level.wasLevel ? this.goodColor : this.bubbleColor);
		if (level.isFlat) {
			// Circular level: the bubble follows both tilt axes
			float radius = Math.min(width, height) - level.dp(12f);
			float bubbleRadius = radius * 0.16f;
			canvas.drawCircle(width, height, radius, this.ringPaint);
			canvas.drawCircle(width, height, 1.25f * bubbleRadius, this.ringPaint);
			canvas.drawLine(width - radius, height, width + radius, height, paint);
			canvas.drawLine(width, height - radius, width, height + radius, paint);

			float bubbleTravel = radius - bubbleRadius;
			float bubbleX = (Math.max(-1f, Math.min(1f, level.tiltX / 30f))) * bubbleTravel;
			float bubbleY = (-Math.max(-1f, Math.min(1f, level.tiltY / 30f))) * bubbleTravel;
			double distance = Math.hypot(bubbleX, bubbleY);
			if (distance > bubbleTravel) {
				bubbleX = (float) (bubbleX * (bubbleTravel / distance));
				bubbleY = (float) (bubbleY * (bubbleTravel / distance));
			}
			canvas.drawCircle(width + bubbleX, height + bubbleY, bubbleRadius, this.bubblePaint);
			return;
		}

		// Tube level: the bubble follows a single axis
		float longEdge = Math.min(view.getWidth(), view.getHeight()) / 2f - level.dp(16f);
		float shortEdge = level.dp(56f);
		float top = height - shortEdge / 2f;
		float bottom = height + shortEdge / 2f;
		canvas.drawRoundRect(width - longEdge, top, width + longEdge, bottom, shortEdge / 2f, shortEdge / 2f, this.ringPaint);
		canvas.drawLine(width - shortEdge * 0.7f, top, width - shortEdge * 0.7f, bottom, paint);
		canvas.drawLine(width + shortEdge * 0.7f, top, width + shortEdge * 0.7f, bottom, paint);
		float bubbleCenter = Easing.interpolate(longEdge, shortEdge / 2f, Math.max(-1f, Math.min(1f, level.flatAngle / 30f)), width);
		canvas.drawCircle(bubbleCenter, height, shortEdge * 0.38f, this.bubblePaint);
		return;
		}

/** The current position becomes level. */
	public final void calibrate() {
		this.offsetX += this.tiltX;
		this.offsetY += this.tiltY;
		this.offsetRotation += this.flatAngle;
		this.preferences.edit().putFloat("", this.offsetX).putFloat("", this.offsetY).putFloat("edge", this.offsetRotation).apply();
	}

	public final void resetCalibration() {
		this.offsetX = 0f;
		this.offsetY = 0f;
		this.offsetRotation = 0f;
		this.preferences.edit().putFloat("", 0f).putFloat("", 0f).putFloat("edge", 0f).apply();
	}
}
