/*
 * Turns smoothed accelerometer readings into a bubble-level display: each event updates tilt
 * angles, a text readout and a redraw of levelView. When gravity lies mostly along z the device
 * counts as flat and tiltX and tiltY are used; otherwise the edge angle against the nearest
 * multiple of 90 degrees is used. Calibration offsets are subtracted from the readings and kept in
 * the "tool_level" preferences; calibrate folds the current readings into them and
 * resetCalibration zeroes them. A haptic confirm fires on each change from not level to level.
 */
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
	public final ToolIconView levelView;
	public float offsetY;
	public float offsetX;
	public float offsetRotation;
	public final float[] smoothed = new float[3]; // smoothed accelerometer [x, y, z]
	/**
	 * False until the first event seeds the smoothed values directly instead of filtering them up
	 * from zero.
	 */
	public boolean hasBaseline;
	public float tiltY;
	public float tiltX;
	public float flatAngle;
	/**
	 * Starts true, so the flat layout is assumed before the first event.
	 */
	public boolean isFlat = true;
	public boolean wasLevel;

	public LevelToolView(ToolActivity ctx) {
		super(ctx);
		// Type 1 is the accelerometer in Android's Sensor constants.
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

		this.levelView = new ToolIconView(this, ctx);
		// Zero height with weight 1 lets levelView take all the vertical space left over by the
		// other rows.
		root.addView(this.levelView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		ViewGroup buttons = TextViewFactory.row(ctx, Gravity.CENTER);
		TextView reset = TextViewFactory.button(ctx, ctx.getString(R.string.tool_level_reset), v -> resetCalibration());
		TextView cal = TextViewFactory.button(ctx, ctx.getString(R.string.tool_level_calibrate), v -> calibrate());

		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		clp.setMarginEnd(dp(12f));
		// Calibrate comes first with a 12 dp end margin, then reset.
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
				// Example: with smoothed 0 and steady readings of 10, one event gives 1.5 and the
				// next gives 2.775, so old values fade by 85 percent per event.
				this.smoothed[i] = this.smoothed[i] + 0.15f * (event.values[i] - this.smoothed[i]);
			}
		}
		float ax = this.smoothed[0];
		float ay = this.smoothed[1];
		float az = this.smoothed[2];
		double mag = Math.sqrt(ax * ax + ay * ay + az * az);
		// A near-zero vector gives no usable angles, so the event is dropped and the previous
		// readout stays.
		if (mag < 0.001) {
			return;
		}
		// Flat when z carries over 70 percent of gravity: az 9.0 of a 9.8 magnitude passes, since
		// 0.7 * 9.8 = 6.86.
		this.isFlat = Math.abs(az) > 0.7 * mag;
		// Using abs(az) keeps tilt signs the same face up or face down; ax 1 with az 9.75 gives
		// about 5.86 degrees before the offset.
		this.tiltX = (float) Math.toDegrees(Math.atan2(ax, Math.abs(az))) - this.offsetX;
		this.tiltY = (float) Math.toDegrees(Math.atan2(ay, Math.abs(az))) - this.offsetY;
		float roll = (float) Math.toDegrees(Math.atan2(ax, ay));
		// Example: roll 93 rounds to 90, giving 3 degrees; roll -44 rounds to 0, giving -44; the
		// offset is then subtracted.
		float nearest90 = Math.round(roll / 90f) * 90f;
		this.flatAngle = roll - nearest90 - this.offsetRotation;

		boolean level;
		if (this.isFlat) {
			// Level means within 0.5 degrees on both axes when flat, or on the edge angle
			// otherwise.
			level = Math.abs(this.tiltX) < 0.5f && Math.abs(this.tiltY) < 0.5f;
		} else {
			level = Math.abs(this.flatAngle) < 0.5f;
		}
		// Vibrates only on entering level, so holding the device level does not repeat the
		// feedback.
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

/** The current position becomes level. */
	public final void calibrate() {
		// The tilts already have the old offsets removed, so adding them zeroes the next reading
		// at this pose: offset 1 and raw 3 give tilt 2, the new offset 3, and tilt 0 next time.
		this.offsetX += this.tiltX;
		this.offsetY += this.tiltY;
		this.offsetRotation += this.flatAngle;
		this.preferences.edit().putFloat("", this.offsetX).putFloat("", this.offsetY).putFloat("edge", this.offsetRotation).apply();
	}

	public final void resetCalibration() {
		// Clears the offsets in memory and in preferences; the readout changes on the next sensor
		// event.
		this.offsetX = 0f;
		this.offsetY = 0f;
		this.offsetRotation = 0f;
		this.preferences.edit().putFloat("", 0f).putFloat("", 0f).putFloat("edge", 0f).apply();
	}
}
