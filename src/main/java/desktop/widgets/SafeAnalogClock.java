/*
 * Draws an analog clock as an Android view, either from four drawables (dial, hour, minute and
 * second hands) or, when a ClockFace that does not use drawables is set, from vector shapes
 * painted through a BadgeRenderer in a 512-unit square. updateTime turns the current time into
 * fractional hand positions, marks the view for redraw, refreshes the content description once per
 * minute and invalidates. Attaching registers timeReceiver for tick, time and timezone broadcasts
 * on the main-thread handler and posts tickRunnable, and detaching undoes both. The needsRedraw
 * flag is shared by the setters, updateTime and onSizeChanged, and onDraw consumes it to decide
 * whether the drawable path must recompute hand bounds.
 */
package desktop.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.Calendar;

import unnamed.BadgeRenderer;
import unnamed.ClockAttrs;
import unnamed.ClockFace;
import unnamed.ClockTimeReceiver;
import unnamed.TaskRunnable3;

/**
 * Safe analog clock.
 */
public class SafeAnalogClock extends View {
	public static final int DEFAULT_FLAGS = 0;
	/**
	 * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, always with the
	 * main-thread handler below.
	 */
	public final ClockTimeReceiver timeReceiver = new ClockTimeReceiver(this, (byte) 5);
	/**
	 * Guards against registering the receiver twice and against unregistering one that was never
	 * registered, since attach and detach can repeat.
	 */
	public boolean receiverRegistered;
	/**
	 * Reused by every updateTime call and replaced on attach, so a view attached after a timezone
	 * change reads the current default zone.
	 */
	public Calendar calendar;
	/**
	 * Hour-hand position in 0..12, fractional: at 3:30:15 it is 3 + 30.25 / 60 = 3.504.
	 */
	public float hours;
	/**
	 * Minute-hand position in 0..60, including the seconds fraction when seconds are shown.
	 */
	public float minutes;
	public float seconds;
	public Drawable dial;
	public Drawable hourHand;
	public Drawable minuteHand;
	public Drawable secondHand;
	public ClockFace look;
	public BadgeRenderer renderer;
	/**
	 * Intrinsic dial size cached by the constructor and setDial, used by onMeasure and the styled
	 * scale; it stays 0 when no dial was ever set.
	 */
	public int dialWidth;
	public int dialHeight;
	/**
	 * Set by time, size and drawable changes; onDraw clears it and only then re-bounds drawables
	 * on the plain drawable path.
	 */
	public boolean needsRedraw;
	/**
	 * Bound to the main looper so broadcast callbacks and tickRunnable run on the UI thread, where
	 * invalidate and field updates are expected.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Extra scaling for the second hand; the styled path uses it only for face styles 0 and 1, and
	 * setSecondHand resets it to 1.
	 */
	public float secondHandScale = 1.0F;
	/**
	 * Posted on attach and when second-hand visibility changes; removed on detach.
	 */
	public final TaskRunnable3 tickRunnable = new TaskRunnable3(this, (byte) 6);
	/**
	 * Minute-of-day key of the last content description; -1 never matches a real key, so the first
	 * updateTime always sets the description.
	 */
	public int lastTimeKey = -1;

	/**
	 * Create the widget.
	 * @param context - the context
	 */
	public SafeAnalogClock(final Context context) {
		// Delegates so code-created and inflated clocks share one setup path.
		this(context, null);
	}

	/**
	 * Create the widget.
	 * @param context - the context
	 * @param attrs - the attributes
	 */
	public SafeAnalogClock(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		// The four drawables are read by index from the ClockAttrs.ANALOG_CLOCK array in the order
		// dial, hour, minute, second.
		TypedArray a = context.obtainStyledAttributes(attrs, ClockAttrs.ANALOG_CLOCK, 0, 0);
		this.dial = a.getDrawable(0);
		this.hourHand = a.getDrawable(1);
		this.minuteHand = a.getDrawable(2);
		this.secondHand = a.getDrawable(3);
		// Recycled only after all reads, since the TypedArray cannot be used afterwards.
		a.recycle();
		// Mutating gives each hand its own drawable state, so bounds and color filters set later
		// do not leak into other users of the same resource.
		if (this.hourHand != null) this.hourHand = this.hourHand.mutate();
		if (this.minuteHand != null) this.minuteHand = this.minuteHand.mutate();
		if (this.secondHand != null) this.secondHand = this.secondHand.mutate();
		this.calendar = Calendar.getInstance();
		if (this.dial != null) {
			this.dial = this.dial.mutate();
			// Cached once here; onMeasure sizes the view from these values.
			this.dialWidth = this.dial.getIntrinsicWidth();
			this.dialHeight = this.dial.getIntrinsicHeight();
		}
	}

	/**
	 * Set bounds centred on the origin, scaled from the intrinsic size.
	 * @param drawable - the drawable
	 * @param scale - the scaling
	 */
	public static void setScaledBounds(final Drawable drawable, final float scale) {
		// Null is accepted so a missing hand can be passed straight through from onDraw.
		if (drawable != null) {
			// Bounds are centred on the origin because the styled path translates the canvas to
			// the view centre and rotates about it; an intrinsic width of 100 at scale 2.56 gives
			// halfWidth 128 and bounds from -128 to 128.
			int halfWidth = Math.round(drawable.getIntrinsicWidth() * scale / 2.0F);
			int halfHeight = Math.round(drawable.getIntrinsicHeight() * scale / 2.0F);
			drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
		}
	}

	/**
	 * Update the time.
	 */
	public final void updateTime() {
		// Calendar.HOUR is the 12-hour field in 0..11, matching the 12-hour dial.
		calendar.setTimeInMillis(System.currentTimeMillis());
		final int hour = calendar.get(Calendar.HOUR);
		final int minuteValue = calendar.get(Calendar.MINUTE);
		final int secondValue = calendar.get(Calendar.SECOND);
		// With the second hand hidden, seconds are pinned to 0 so the minute and hour hands jump
		// once per minute instead of creeping.
		this.seconds = isSecondHandVisible() ? secondValue : 0.0F;
		// Example: 30 minutes 15 seconds gives 30 + 15 / 60 = 30.25.
		this.minutes = minuteValue + this.seconds / 60.0F;
		this.hours = hour + this.minutes / 60.0F;
		this.needsRedraw = true;
		// Distinct for each minute of the day: AM_PM is 0 or 1, so 2:05 PM gives 720 + 120 + 5 =
		// 845 and the range is 0..1439.
		final int timeKey = (calendar.get(Calendar.AM_PM) * 720) + (hour * 60) + minuteValue;
		if (timeKey != this.lastTimeKey) {
			this.lastTimeKey = timeKey;
			// Rebuilt only when the minute changes, avoiding a formatted string on every tick.
			this.setContentDescription(DateUtils.formatDateTime(this.getContext(), this.calendar.getTimeInMillis(), 129));
		}
		invalidate();
	}
	/**
	 * Get the flag to check if the second hand is visible.
	 * @return - the flag
	 */
	public final boolean isSecondHandVisible() {
		// With no face set the second hand counts as visible.
		return look == null || look.showSeconds;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!this.receiverRegistered) {
			this.receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			// No broadcast permission is required, and passing the handler delivers onReceive on
			// the main thread.
			this.getContext().registerReceiver(this.timeReceiver, filter, null, this.handler);
		}
		// A fresh Calendar picks up any timezone change that happened while detached, before the
		// immediate updateTime.
		this.calendar = Calendar.getInstance();
		this.updateTime();
		// Posted after updateTime so ticking starts from a drawn current time.
		this.handler.post(this.tickRunnable);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.receiverRegistered) {
			this.getContext().unregisterReceiver(this.timeReceiver);
			this.receiverRegistered = false;
		}
		// Stops pending ticks so nothing updates a detached view.
		this.handler.removeCallbacks(this.tickRunnable);
	}

	/**
	 * Draw the clock.
	 * @param canvas - the drawing canvas
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		boolean entered;
		// Captures and clears the flag in one step; entered then tells the drawable path to
		// recompute bounds this frame.
		if (this.needsRedraw) {
			entered = true;
			this.needsRedraw = false;
		} else {
			entered = false;
		}
		// Size comes from layout bounds, so cx and cy are the view centre in local coordinates.
		int w = this.getRight() - this.getLeft();
		int h = this.getBottom() - this.getTop();
		int cx = w / 2;
		int cy = h / 2;
		int dialW;
		int dialH;
		// The styled path runs only when a face is set, it does not use drawables and a renderer
		// exists; otherwise drawing falls through to the drawable path below.
		if (this.look != null && !this.look.usesDrawables()) {
			BadgeRenderer paints = this.renderer;
			if (paints != null) {
				RectF rect = paints.rect;
				Paint fillPaint = paints.fillPaint;
				Paint strokePaint = paints.strokePaint;
				Paint textPaint = paints.textPaint;
				ClockFace look = this.look;
				// d is the side of the drawn square: the smaller view side, further capped by the
				// dial's smaller intrinsic side.
				float d = Math.min(w, h);
				float scale = 1.0F;
				if (this.dial != null) {
					dialW = this.dialWidth;
					dialH = this.dialHeight;
					if (dialW > 0 && dialH > 0) {
						d = Math.min(d, Math.min(dialW, dialH));
						// Maps the dial's intrinsic width onto 512 units: a 256-wide dial gives
						// scale 2, so the dial fills the square and hands keep their size relative
						// to it.
						scale = 512.0F / this.dialWidth;
					}
				}
				// Returns before canvas.save, so a zero-size view leaves the save stack balanced.
				if (d <= 0.0F) {
					return;
				}
				// Styled faces are laid out in a 512-unit square centred on the view.
				canvas.save();
				canvas.translate((float) cx, (float) cy);
				// One unit is d / 512 pixels: for d = 200 the factor is 0.390625, so the 512-unit
				// square spans exactly 200 pixels.
				canvas.scale(d / 512.0F, d / 512.0F);
				setScaledBounds(this.dial, scale);
				setScaledBounds(this.hourHand, scale);
				setScaledBounds(this.minuteHand, scale);
				// secondHandScale enlarges the drawable second hand only for styles 0 and 1; other
				// styles ignore it.
				setScaledBounds(this.secondHand, look.style == 0 || look.style == 1 ? scale * this.secondHandScale : scale);
				Drawable clockFaceBackground = look.style == 0 ? this.dial : null;
				// Only style 0 samples the dial for its dominant color; every other style resets
				// defaultColor to 0.
				paints.defaultColor = clockFaceBackground != null ? paints.dominantColor(clockFaceBackground) : 0;
				int r;
				// Nonzero styles paint a vector plate and markers; style 0 instead draws the dial
				// drawable in the else branch below.
				if (look.style != 0) {
					int faceStyle = look.style;
					Bitmap special = look.backgroundImage;
					// Style 8 draws only the background image and no plate when the image is
					// absent.
					if (faceStyle == 8) {
						if (special != null) {
							paints.drawAvatar(canvas, special, false);
						}
					} else if (faceStyle == 7) {
						// Style 7 is a rounded square 428 units wide with corner radius 84, sized
						// by rect for both the image and the fill.
						rect.set(-214.0F, -214.0F, 214.0F, 214.0F);
						if (special != null) {
							paints.drawAvatar(canvas, special, true);
						} else {
							paints.resetFill(paints.pickColor(look));
							r = 84;
							canvas.drawRoundRect(rect, r, r, fillPaint);
						}
					} else if (special != null) {
						paints.drawAvatar(canvas, special, false);
					} else {
						// Remaining styles fall back to a filled circle of radius 228 when no
						// background image is set.
						paints.resetFill(paints.pickColor(look));
						r = 228;
						canvas.drawCircle(0.0F, 0.0F, r, fillPaint);
					}
					// Marker color: style 8 with a dialColor uses dialColor, otherwise
					// primaryColor; 0 means unset and falls back to a fixed light or dark color
					// chosen by whether pickColor's luminance exceeds 0.45.
					int body = (faceStyle != 8 || look.dialColor == 0) ? look.primaryColor : look.dialColor;
					if (body == 0) {
						if (!BadgeRenderer.isSpecial(look) && ColorUtils.calculateLuminance(paints.pickColor(look)) > 0.45D) {
							body = -13682108;
						} else {
							body = -854537;
						}
					}
					boolean special1 = BadgeRenderer.isSpecial(look);
					paints.resetFill(body);
					strokePaint.setColor(body);
					strokePaint.setShader(null);
					textPaint.setColor(body);
					// Special faces get a soft drop shadow on all three paints; otherwise only
					// stroke and text shadows are cleared here.
					if (special1) {
						fillPaint.setShadowLayer(5.0F, 0.0F, 2.0F, 1493172224);
						strokePaint.setShadowLayer(5.0F, 0.0F, 2.0F, 1493172224);
						textPaint.setShadowLayer(5.0F, 0.0F, 2.0F, 1493172224);
					} else {
						strokePaint.clearShadowLayer();
						textPaint.clearShadowLayer();
					}
					// Style values other than 2 to 8 draw no markers.
					switch (look.style) {
						default:
							break;
						case 2:
							// Twelve dots 30 degrees apart at radius 190, with the four quarter
							// positions drawn larger; x comes from the sine and y from
							// BadgeRenderer.offsetX.
							for (int i = 0; i < 12; ++i) {
								float index = (float)(i * 30);
								boolean major = i % 3 == 0;
								float dotSize = major ? 12.0F : 8.0F;
								canvas.drawCircle((float)(Math.sin(Math.toRadians(index)) * 190.0D), BadgeRenderer.offsetX(index, 190.0F), dotSize, fillPaint);
							}
							break;
						case 3:
							for (int i = 0; i < 12; ++i) {
								// Quarter positions get numerals at radius 168, labelling index 0
								// as 12; the rest get small dots.
								if (i % 3 == 0) {
									paints.drawLabel(canvas, i == 0 ? "12" : String.valueOf(i), i * 30, 168.0F, 66.0F, paints.mediumTypeface);
								} else {
									float index = (float)(i * 30);
									canvas.drawCircle((float)(Math.sin(Math.toRadians(index)) * 190.0D), BadgeRenderer.offsetX(index, 190.0F), 7.0F, fillPaint);
								}
							}
							break;
						case 4:
							for (int i = 0; i < 12; ++i) {
								paints.drawLabel(canvas, String.valueOf(i == 0 ? 12 : i), i * 30, 174.0F, 46.0F, paints.mediumTypeface);
							}
							break;
						case 5:
							// Roman labels use IIII; the wide labels at indexes 0, 4 and 8 are
							// drawn smaller (34 vs 38) to fit.
							String[] labels = new String[]{"XII", "I", "II", "III", "IIII", "V", "VI", "VII", "VIII", "IX", "X", "XI"};
							for (int i = 0; i < 12; ++i) {
								float index = (float)(i * 30);
								boolean wide = i == 0 || i == 4 || i == 8;
								float size = wide ? 34.0F : 38.0F;
								paints.drawLabel(canvas, labels[i], index, 170.0F, size, paints.serifTypeface);
							}
							break;
						case 6:
							// Sixty ticks 6 degrees apart ending at radius 210; every fifth starts
							// further in at 172 and is thicker, giving hour ticks.
							for (int i = 0; i < 60; ++i) {
								boolean major = i % 5 == 0;
								strokePaint.setStrokeWidth(major ? 10.0F : 4.0F);
								float index = (float)(i * 6);
								float inner = major ? 172.0F : 196.0F;
								final double dialRadius = Math.toRadians(index);
								canvas.drawLine((float)(Math.sin(dialRadius) * inner), BadgeRenderer.offsetX(index, inner), (float)(Math.sin(dialRadius) * 210.0D), BadgeRenderer.offsetX(index, 210.0F), strokePaint);
							}
							break;
						case 7:
							for (int i = 0; i < 12; ++i) {
								float index = (float)(i * 30);
								final double dialRadius = Math.toRadians(index);
								// Puts each dot near the square plate's edge: the distance to a
								// square edge at 180 is 180 / max(|sin|, |cos|), so 0 degrees
								// gives 180 while 30 degrees gives about 207.8, capped to 196.
								final double from = 180.0D / Math.max(Math.abs(Math.sin(dialRadius)), Math.abs(Math.cos(dialRadius)));
								float radius = (float)Math.min(from, 196.0D);
								boolean major = i % 3 == 0;
								final float dotSize = major ? 12.0F : 8.0F;
								canvas.drawCircle((float)(Math.sin(Math.toRadians(index)) * radius), BadgeRenderer.offsetX(index, radius), dotSize, fillPaint);
							}
							break;
						case 8:
							for (int i = 0; i < 12; ++i) {
								boolean major = i % 3 == 0;
								strokePaint.setStrokeWidth(major ? 16.0F : 9.0F);
								float index = (float)(i * 30);
								// Batons from radius 168 for quarters or 190 otherwise out to 220,
								// with quarters thicker.
								float inner = major ? 168.0F : 190.0F;
								final double dialRadius = Math.toRadians(index);
								canvas.drawLine((float)(inner * Math.sin(dialRadius)), BadgeRenderer.offsetX(index, inner), (float)(Math.sin(dialRadius) * 220.0D), BadgeRenderer.offsetX(index, 220.0F), strokePaint);
							}
							break;
					}
					// Clears all shadows so the hands below do not inherit marker shadows.
					fillPaint.clearShadowLayer();
					strokePaint.clearShadowLayer();
					textPaint.clearShadowLayer();
				} else if (this.dial != null) {
					if (look.backgroundImage != null) {
						// Two nested layers: the background image is drawn into the outer one, the
						// dial is drawn into an inner layer composited with maskPaint, and the two
						// restores pop both layers.
						canvas.saveLayer(-256.0F, -256.0F, 256.0F, 256.0F, (Paint) null);
						Bitmap renderer = look.backgroundImage;
						rect.set(-256.0F, -256.0F, 256.0F, 256.0F);
						canvas.drawBitmap(renderer, null, rect, paints.bitmapPaint);
						canvas.saveLayer(-256.0F, -256.0F, 256.0F, 256.0F, paints.maskPaint);
						this.dial.setColorFilter(null);
						this.dial.draw(canvas);
						canvas.restore();
						canvas.restore();
					} else {
						if (look.dialColor != 0) {
							// SRC_IN keeps the dial's alpha and replaces its colors with
							// dialColor; 0 removes any earlier tint.
							this.dial.setColorFilter(new PorterDuffColorFilter(look.dialColor, PorterDuff.Mode.SRC_IN));
						} else {
							this.dial.setColorFilter(null);
						}
						this.dial.draw(canvas);
					}
				}
				// Hand angles in degrees clockwise from 12: hours 3.5 gives 105 degrees, minutes
				// 30.25 gives 181.5.
				final float hourHandAngleDegrees = this.hours / 12.0F * 360.0F;
				final float minuteHandAngleDegrees = this.minutes / 60.0F * 360.0F;
				// The scale variable is reused here to hold the second-hand angle.
				scale = this.seconds / 60.0F * 360.0F;
				final Drawable hourDrawable = this.hourHand;
				final Drawable minuteDrawable = this.minuteHand;
				final Drawable secondDrawable = this.secondHand;
				int handStyle = look.handStyle;
				final int originalFillColor = look.primaryColor;
				// Hand style 0 draws the drawable hands tinted; an unset primaryColor makes
				// contrastColor choose a color per hand.
				if (handStyle == 0) {
					int hourColor = originalFillColor != 0 ? originalFillColor : paints.contrastColor(look, hourDrawable);
					BadgeRenderer.drawTinted(canvas, hourDrawable, hourHandAngleDegrees, hourColor);
					BadgeRenderer.drawTinted(canvas, minuteDrawable, minuteHandAngleDegrees, originalFillColor != 0 ? originalFillColor : paints.contrastColor(look, minuteDrawable));
					if (look.showSeconds) {
						BadgeRenderer.drawTinted(canvas, secondDrawable, scale, look.secondHandColor);
					}
				} else {
					// Vector hands use primaryColor, or the same luminance-based light or dark
					// fallback as the markers.
					int handColor = originalFillColor != 0 ? originalFillColor : (!BadgeRenderer.isSpecial(look) && ColorUtils.calculateLuminance(paints.pickColor(look)) > 0.45D ? -13682108 : -854537);
					int secondHandColor = look.secondHandColor != 0 ? look.secondHandColor : -1748163;
					fillPaint.setShader(null);
					fillPaint.setStyle(Paint.Style.FILL);
					fillPaint.setShadowLayer(6.0F, 0.0F, 3.0F, 1073741824);
					strokePaint.setShader(null);
					strokePaint.setShadowLayer(6.0F, 0.0F, 3.0F, 1073741824);
					// Each hand gets its own save, rotate and restore so rotations never
					// accumulate; shapes point up along negative y and the rotation turns them to
					// the time.
					canvas.save();
					canvas.rotate(hourHandAngleDegrees);
					fillPaint.setColor(handColor);
					strokePaint.setColor(handColor);
					// Hour-hand shapes by style, each reaching about 118 to 128 units from the
					// centre.
					switch (handStyle) {
						default:
							break;
						case 1:
							paints.drawRoundedTriangle(canvas, 12.0F, 28.0F, 2.5F, -120.0F);
							break;
						case 2:
							strokePaint.setStrokeWidth(12.0F);
							canvas.drawLine(0.0F, 20.0F, 0.0F, -118.0F, strokePaint);
							break;
						case 3:
							strokePaint.setStrokeWidth(8.0F);
							canvas.drawLine(0.0F, -17.0F, 0.0F, -40.0F, strokePaint);
							strokePaint.setStrokeWidth(24.0F);
							canvas.drawLine(0.0F, -40.0F, 0.0F, -118.0F, strokePaint);
							break;
						case 4:
							strokePaint.setStrokeWidth(11.0F);
							canvas.drawLine(0.0F, 18.0F, 0.0F, -86.0F, strokePaint);
							paints.drawTriangle(canvas, -128.0F, 23.0F, 46.0F);
							break;
						case 5:
							strokePaint.setStrokeWidth(6.0F);
							rect.set(-13.0F, -122.0F, 13.0F, 22.0F);
							canvas.drawRoundRect(rect, 13.0F, 13.0F, strokePaint);
							break;
					}
					canvas.restore();
					canvas.save();
					canvas.rotate(minuteHandAngleDegrees);
					fillPaint.setColor(handColor);
					strokePaint.setColor(handColor);
					// Minute-hand shapes mirror the hour styles but reach further, about 182 to
					// 194 units.
					switch (handStyle) {
						default:
							break;
						case 1:
							paints.drawRoundedTriangle(canvas, 9.0F, 32.0F, 2.0F, -186.0F);
							break;
						case 2:
							strokePaint.setStrokeWidth(8.0F);
							canvas.drawLine(0.0F, 24.0F, 0.0F, -182.0F, strokePaint);
							break;
						case 3:
							strokePaint.setStrokeWidth(8.0F);
							canvas.drawLine(0.0F, -17.0F, 0.0F, -40.0F, strokePaint);
							strokePaint.setStrokeWidth(18.0F);
							canvas.drawLine(0.0F, -40.0F, 0.0F, -186.0F, strokePaint);
							break;
						case 4:
							strokePaint.setStrokeWidth(8.0F);
							canvas.drawLine(0.0F, 22.0F, 0.0F, -150.0F, strokePaint);
							paints.drawTriangle(canvas, -194.0F, 17.0F, 40.0F);
							break;
						case 5:
							strokePaint.setStrokeWidth(6.0F);
							rect.set(-10.0F, -190.0F, 10.0F, 24.0F);
							canvas.drawRoundRect(rect, 10.0F, 10.0F, strokePaint);
							break;
					}
					canvas.restore();
					if (look.showSeconds) {
						canvas.save();
						canvas.rotate(scale);
						strokePaint.setColor(secondHandColor);
						fillPaint.setColor(secondHandColor);
						// Second-hand shapes extend below the centre (positive y) as a
						// counterweight tail.
						switch (handStyle) {
							default:
								break;
							case 1:
								strokePaint.setStrokeWidth(4.0F);
								canvas.drawLine(0.0F, 52.0F, 0.0F, -198.0F, strokePaint);
								canvas.drawCircle(0.0F, 44.0F, 10.0F, fillPaint);
								break;
							case 2:
								strokePaint.setStrokeWidth(3.5F);
								canvas.drawLine(0.0F, 46.0F, 0.0F, -202.0F, strokePaint);
								break;
							case 3:
								strokePaint.setStrokeWidth(5.0F);
								canvas.drawLine(0.0F, 50.0F, 0.0F, -200.0F, strokePaint);
								break;
							case 4:
								strokePaint.setStrokeWidth(3.5F);
								canvas.drawLine(0.0F, 50.0F, 0.0F, -184.0F, strokePaint);
								paints.drawTriangle(canvas, -208.0F, 10.0F, 26.0F);
								break;
							case 5:
								strokePaint.setStrokeWidth(4.0F);
								canvas.drawLine(0.0F, 48.0F, 0.0F, -166.0F, strokePaint);
								strokePaint.setStrokeWidth(5.0F);
								canvas.drawCircle(0.0F, -180.0F, 13.0F, strokePaint);
								break;
						}
						canvas.restore();
					}
					// Shadows are cleared so the hub is drawn flat on top of the hands.
					fillPaint.clearShadowLayer();
					strokePaint.clearShadowLayer();
					// Style 3 hub is a filled disc with a hand-colored outline; its fill is
					// pickColor for non-special styled faces, otherwise a fixed dark color,
					// switched to a fixed light one when the hand color is dark.
					if (handStyle == 3) {
						strokePaint.setColor(handColor);
						strokePaint.setStrokeWidth(8.0F);
						int hubColor = -13682108;
						if (!BadgeRenderer.isSpecial(look) && look.style != 0) {
							hubColor = paints.pickColor(look);
						} else if (!(ColorUtils.calculateLuminance(handColor) > 0.45D)) {
							hubColor = -393217;
						}
						fillPaint.setColor(hubColor);
						canvas.drawCircle(0.0F, 0.0F, 17.0F, fillPaint);
						canvas.drawCircle(0.0F, 0.0F, 17.0F, strokePaint);
						if (look.showSeconds) {
							fillPaint.setColor(secondHandColor);
							canvas.drawCircle(0.0F, 0.0F, 7.0F, fillPaint);
						}
					} else {
						fillPaint.setColor(handColor);
						// Other styles draw a solid hub, smaller for style 2, with a
						// second-hand-colored dot on top when seconds show.
						canvas.drawCircle(0.0F, 0.0F, handStyle == 2 ? 11.0F : 14.0F, fillPaint);
						if (look.showSeconds) {
							fillPaint.setColor(secondHandColor);
							canvas.drawCircle(0.0F, 0.0F, 6.0F, fillPaint);
						}
					}
				}
				// Pops the save made before the translate, leaving the canvas as received.
				canvas.restore();
				return;
			}
		}
		// Drawable path: used with no face, a face that uses drawables, or no renderer yet.
		dialW = 0;
		dialH = 0;
		Drawable dial = this.dial;
		if (dial != null) {
			dialW = dial.getIntrinsicWidth();
			dialH = dial.getIntrinsicHeight();
		}
		boolean scale2;
		// Shrinks about the centre only when the view is smaller than the dial: a 100x200 view
		// with a 200x200 dial gives min(0.5, 1) = 0.5; with no dial both sizes are 0 and no
		// scaling happens.
		if (w < dialW || h < dialH) {
			float min = Math.min((float) w / (float) dialW, (float) h / (float) dialH);
			canvas.save();
			canvas.scale(min, min, (float) cx, (float) cy);
			scale2 = true;
		} else {
			scale2 = false;
		}
		if (dial != null) {
			// Bounds are recomputed only on frames where needsRedraw was set; other frames reuse
			// the previous ones.
			if (entered) {
				int w2 = dialW / 2;
				int h2 = dialH / 2;
				dial.setBounds(cx - w2, cy - h2, cx + w2, cy + h2);
			}
			dial.draw(canvas);
		}
		canvas.save();
		float index = this.hours / 12.0F * 360.0F;
		// Rotation is about the view centre because these bounds are centred on cx and cy.
		canvas.rotate(index, (float)cx, (float)cy);
		Drawable hour = this.hourHand;
		if (hour != null) {
			if (entered) {
				dialW = hour.getIntrinsicWidth();
				dialH = hour.getIntrinsicHeight();
				int w3 = dialW / 2;
				int h3 = dialH / 2;
				hour.setBounds(cx - w3, cy - h3, cx + w3, cy + h3);
			}
			hour.draw(canvas);
		}
		canvas.restore();
		canvas.save();
		index = this.minutes / 60.0F * 360.0F;
		canvas.rotate(index, (float)cx, (float)cy);
		Drawable minute = this.minuteHand;
		if (minute != null) {
			if (entered) {
				dialW = minute.getIntrinsicWidth();
				dialH = minute.getIntrinsicHeight();
				int w4 = dialW / 2;
				int h4 = dialH / 2;
				minute.setBounds(cx - w4, cy - h4, cx + w4, cy + h4);
			}
			minute.draw(canvas);
		}
		canvas.restore();
		// The second hand needs both a drawable and a face that shows seconds.
		if (this.secondHand != null && isSecondHandVisible()) {
			canvas.save();
			index = this.seconds / 60.0F * 360.0F;
			canvas.rotate(index, (float)cx, (float)cy);
			// Scaling is applied after rotating and about the same centre, so the hand grows along
			// its own direction.
			if (this.secondHandScale != 1.0F) {
				canvas.scale(this.secondHandScale, this.secondHandScale, (float)cx, (float)cy);
			}
			Drawable second = this.secondHand;
			if (entered) {
				dialW = second.getIntrinsicWidth();
				dialH = second.getIntrinsicHeight();
				int w5 = dialW / 2;
				int h5 = dialH / 2;
				second.setBounds(cx - w5, cy - h5, cx + w5, cy + h5);
			}
			second.draw(canvas);
			canvas.restore();
		}
		// Pops the shrink save only when it was pushed.
		if (scale2) {
			canvas.restore();
		}
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int heightMode;
		float widthScale;
		int widthSize;
		float heightScale;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		widthSize = MeasureSpec.getSize(widthMeasureSpec);
		heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		widthScale = 1.0F;
		if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < this.dialWidth) {
			widthScale = (float) widthSize / this.dialWidth;
		}
		heightScale = 1.0F;
		if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < this.dialHeight) {
			heightScale = (float) heightSize / this.dialHeight;
		}
		float fit = Math.min(widthScale, heightScale);
		final int resolvedWidth = (int) (this.dialWidth * fit);
		final int resolvedHeight = (int) (this.dialHeight * fit);
		this.setMeasuredDimension(resolveSizeAndState(resolvedWidth, widthMeasureSpec, 0), resolveSizeAndState(resolvedHeight, heightMeasureSpec, 0));
	}

	@Override
	public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size forces the drawable path to recompute bounds on the next draw.
		this.needsRedraw = true;
	}

	/**
	 * Set the dial.
	 * @param d - the drawable
	 */
	public void setDial(Drawable d) {
		// Mutated like the constructor's drawables; the cached size changes only when a non-null
		// dial is given.
		this.dial = d != null ? d.mutate() : null;
		if (this.dial != null) {
			this.dialWidth = this.dial.getIntrinsicWidth();
			this.dialHeight = this.dial.getIntrinsicHeight();
		}
		this.needsRedraw = true;
		invalidate();
	}

	/**
	 * Set the hour drawable.
	 * @param d - the drawable
	 */
	public void setHourHand(final Drawable d) {
		// Bounds for the new hand are set on the next draw through needsRedraw.
		this.hourHand = d != null ? d.mutate() : null;
		this.needsRedraw = true;
		invalidate();
	}

	/**
	 * Set the clock face
	 * @param look - the clock face
	 */
	public void setLook(final ClockFace look) {
		// Visibility is read before the swap so a change in whether seconds show can be detected.
		boolean secondHandVisible = isSecondHandVisible();
		this.look = look;

		// The renderer is created lazily once and kept when switching to a drawable face.
		if (this.look != null && !this.look.usesDrawables() && this.renderer == null) {
			this.renderer = new BadgeRenderer();
		}
		this.needsRedraw = true;
		// When attached and second visibility changed, the pending tick is removed and reposted to
		// restart ticking; otherwise the time is refreshed at once so seconds pinning matches the
		// new face.
		if (this.receiverRegistered && secondHandVisible != isSecondHandVisible()) {
			this.handler.removeCallbacks(this.tickRunnable);
			this.handler.post(this.tickRunnable);
		} else {
			this.updateTime();
		}
		invalidate();
	}

	/**
	 * Set the minute hand drawable.
	 * @param d - the drawable
	 */
	public void setMinuteHand(final Drawable d) {
		this.minuteHand = d != null ? d.mutate() : null;
		this.needsRedraw = true;
		invalidate();
	}

	/**
	 * Set the second hand drawable.
	 * @param d - the drawable
	 */
	public void setSecondHand(final Drawable d) {
		this.secondHand = d != null ? d.mutate() : null;
		// Resets the scale so a new second hand starts at its intrinsic size.
		this.secondHandScale = 1.0F;
		this.needsRedraw = true;
		invalidate();
	}
}
