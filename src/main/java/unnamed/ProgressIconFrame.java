/*
 * Wraps a vertical seekbar, styled as a rounded panel tile, together with an icon for a slot in
 * the panel grid. The constructor fills the bar's fields directly, clamps its value to 0–100,
 * builds its paints and background, and makes it fill the frame. Touches pass to the bar except
 * while the parent PanelGridView is dragging; then any press in progress is cancelled and events
 * are refused. getBounds reports the bar's rectangle.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelGridView;

import desktop.CustomViews.BoxedVerticalSeekbar;

public final class ProgressIconFrame extends FrameLayout implements ItemSelectionListener, BoundsProvider {
public final BoxedVerticalSeekbar bar;
public final ThemedImageView icon;
public final int slotIndex;
public final RoundedButtonDrawable background;
public boolean pressed;
public ProgressIconFrame(MainActivity activity, int iconRes, int slotIndex, int labelRes) {
super(activity);
this.slotIndex = slotIndex;
float density = getResources().getDisplayMetrics().density;
BoxedVerticalSeekbar bar = new BoxedVerticalSeekbar(activity);
bar.min = 0;
bar.max = 100;
bar.step = 1;
bar.padding = 10;
bar.textSize = 26.0f;
bar.labelGap = 20;
bar.animated = true;
bar.interactive = false;
bar.enabled = true;
bar.offset = 0.0f;
bar.bounds = new Rect();
bar.active = true;
bar.trackColor = Color.BLACK;
bar.fillColor = Color.WHITE;
System.out.println("INIT");
float density1 = bar.getResources().getDisplayMetrics().density;
// The text size of 26 is scaled by density and truncated: at density 2.75 it becomes 71, and
// fillPaint is given that scaled size.
bar.progressColor = activity.getColor(R.color._464646); bar.textSize = (int) (bar.textSize * density1);
int max = bar.max;
// With max 100 the midpoint is 50.
bar.midpoint = max / 2;
// clamp the current value into [min, max]
int current = bar.value;
if (current <= max) {
max = current;
}
bar.value = max;
int min = bar.min;
// Values above max drop to max and values below min rise to min: 130 becomes 100 and -5 becomes 0.
if (max < min) {
max = min;
}
bar.value = max;
(bar.strokePaint = new Paint()).setColor(Color.WHITE);
bar.strokePaint.setAntiAlias(true);
bar.strokePaint.setStyle(Paint.Style.STROKE);
(bar.fillPaint = new Paint()).setColor(Color.WHITE);
bar.fillPaint.setAntiAlias(true);
bar.fillPaint.setStyle(Paint.Style.FILL);
bar.fillPaint.setTextSize(bar.textSize);
bar.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
this.bar = bar;
// One radius, 22 dp (66 px at density 3), rounds both the bar and its background drawable.
float radius = density * 22.0f;
this.bar.setCornerRadius(Math.round(radius));
// Box colour 0 is fully transparent, leaving the rounded background visible.
this.bar.setBoxColor(0);
this.bar.setProgressColor(-134217729);
this.background = RoundedButtonDrawable.create(activity, radius, ThemeUtils.panelColor(NightModeUtil.isDarkMode(activity)));
this.bar.setBackground(this.background);
this.bar.setContentDescription(activity.getString(labelRes));
// -1 is MATCH_PARENT in both directions, so the bar fills the frame.
addView(this.bar, new FrameLayout.LayoutParams(-1, -1));
// The icon is given this frame but is not added as a child here.
this.icon = new ThemedImageView(activity, this);
this.icon.setImageResource(iconRes);
}
@Override
public final void onItemSelected(int position) {}
@Override
public final void getBounds(RectF out) {
// Coordinates are the bar's edges within this frame.
out.set(this.bar.getLeft(), this.bar.getTop(), this.bar.getRight(), this.bar.getBottom());
}
public final void cancelPress() {
// Runs at most once per press, because the flag is cleared before the cancel is sent.
if (!this.pressed) return;
this.pressed = false;
long now = SystemClock.uptimeMillis();
MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
// Sent through super so it skips this class's drag check and reaches the children even while the
// grid is dragging; the event is recycled after dispatch.
super.dispatchTouchEvent(cancel);
cancel.recycle();
}
@Override
public final boolean dispatchTouchEvent(MotionEvent event) {
// While the parent grid's dragState is non-zero, every event is refused and a press in progress is
// cancelled.
if ((getParent() instanceof PanelGridView) && ((PanelGridView) getParent()).dragState != 0) {
cancelPress();
return false;
}
int action = event.getActionMasked();
// pressed tracks whether a gesture is open, so cancelPress knows whether a cancel is owed.
if (action == MotionEvent.ACTION_DOWN) {
this.pressed = true;
} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
this.pressed = false;
}
return super.dispatchTouchEvent(event);
}
public BoxedVerticalSeekbar getBar() {
return this.bar;
}
public AppCompatImageView getIcon() {
return this.icon;
}
@Override
public final void onSizeChanged(int w, int h, int oldw, int oldh) {
super.onSizeChanged(w, h, oldw, oldh);
if (h != oldh) {
// Re-applies the bar's current value only when the height changes; width-only changes skip it.
this.bar.setValue(this.bar.getValue());
}
}
public void setDark(boolean dark) {
// Recolours the background drawable for dark or light panels.
this.background.setColor(ThemeUtils.panelColor(dark));
}
}
