/*
 * Draws one of two tool graphics, chosen by the constructor used. Style 0 reads a LevelToolView's
 * tilt and state on each draw and draws either a circular two-axis level or a tube level. Style 1
 * treats the int argument as an icon kind: it picks a stroked shape cached in a Path, rebuilt when
 * the view's smaller side changes, over a disc coloured by the timer's selectedKinds entry for
 * that kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

public final class ToolIconView extends View {

    /**
     * Set once by the constructor: 0 for the level, 1 for a timer icon; onDraw switches on it.
     */
    public final byte style;

    public final ToolPage config;
    /**
     * Holds a Paint for the level's crosshair and marker lines in style 0, or the cached icon Path
     * in style 1; onDraw casts it by style.
     */
    public final Object accentPaint;
    /**
     * In style 0 this is the fill shown while level; in style 1 it is the icon kind.
     */
    public final int color;
    public final Paint strokePaint = new Paint(1);
    public final Paint fillPaint = new Paint(1);
    /**
     * In style 0 this is the fill colour when not level. In style 1 it is the side the Path was
     * built for; it starts at 0.
     */
    public int size;


    public ToolIconView(LevelToolView config, ToolActivity context) {
        super(context);
        this.style = 0;
        this.config = config;
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Outlines are 3dp wide; crosshair and marker lines use the 1.5dp accent paint.
        this.strokePaint.setStrokeWidth(config.dpToPx(3f));
        this.strokePaint.setColor(context.getColor(R.color.tg_text_secondary));
        ((Paint) this.accentPaint).setStrokeWidth(config.dpToPx(1.5f));
        ((Paint) this.accentPaint).setColor(context.getColor(R.color.tg_text_secondary));
        this.color = context.getColor(R.color.tg_tool_good);
        this.size = context.getColor(R.color.tg_accent);
    }

    public ToolIconView(CountdownTimer config, Context context, int color) {
        super(context);
        this.style = 1;
        this.config = config;
        this.accentPaint = new Path();
        this.color = color;

        // Round caps and joins soften the open icon strokes; the colour is set on every draw
        // instead.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeWidth(config.dpToPx(2.2f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.style) {
            case 0:
                Paint paint = (Paint) this.accentPaint;
                float width = getWidth() / 2f;
                float height = getHeight() / 2f;
                LevelToolView level = (LevelToolView) this.config;
                // The fill is chosen again from wasLevel on every draw.
                this.fillPaint.setColor(level.wasLevel ? this.color : this.size);
                if (level.isFlat) {
                    // Circular level: the bubble follows both tilt axes
                    float radius = Math.min(width, height) - level.dpToPx(12f);
                    // Example: if dpToPx(12f) gives 24 in a 200x300 view, radius is 100-24=76 and
                    // bubbleRadius 12.16. The inner ring at 1.25 bubble radii marks the centred
                    // spot.
                    float bubbleRadius = radius * 0.16f;
                    canvas.drawCircle(width, height, radius, this.strokePaint);
                    canvas.drawCircle(width, height, 1.25f * bubbleRadius, this.strokePaint);
                    canvas.drawLine(width - radius, height, width + radius, height, paint);
                    canvas.drawLine(width, height - radius, width, height + radius, paint);

                    float bubbleTravel = radius - bubbleRadius;
                    // Each tilt maps linearly and clamps at ±30: tiltX 15 gives 0.5×63.84=31.92.
                    // tiltY is negated so a positive tilt moves the bubble up, where screen y
                    // shrinks.
                    float bubbleX = (Math.max(-1f, Math.min(1f, level.tiltX / 30f))) * bubbleTravel;
                    float bubbleY = (-Math.max(-1f, Math.min(1f, level.tiltY / 30f))) * bubbleTravel;
                    double distance = Math.hypot(bubbleX, bubbleY);
                    // Per-axis clamping lets a corner reach √2 times the travel. Both tilts at 30
                    // give about 90.28, and scaling by 63.84/90.28 pulls the bubble back onto the
                    // rim.
                    if (distance > bubbleTravel) {
                        bubbleX = (float) (bubbleX * (bubbleTravel / distance));
                        bubbleY = (float) (bubbleY * (bubbleTravel / distance));
                    }
                    canvas.drawCircle(width + bubbleX, height + bubbleY, bubbleRadius, this.fillPaint);
                    return;
                }

                // Tube level: the bubble follows a single axis
                float longEdge = Math.min(getWidth(), getHeight()) / 2f - level.dpToPx(16f);
                // The tube is 56dp tall with corner radius half that, so its ends are fully round;
                // the two marker lines sit 0.7 tube heights from the centre.
                float shortEdge = level.dpToPx(56f);
                float top = height - shortEdge / 2f;
                float bottom = height + shortEdge / 2f;
                canvas.drawRoundRect(width - longEdge, top, width + longEdge, bottom, shortEdge / 2f, shortEdge / 2f, this.strokePaint);
                canvas.drawLine(width - shortEdge * 0.7f, top, width - shortEdge * 0.7f, bottom, paint);
                canvas.drawLine(width + shortEdge * 0.7f, top, width + shortEdge * 0.7f, bottom, paint);
                // flatAngle is clamped to ±30 like the circular tilts before Easing.interpolate
                // gives the bubble's x.
                float bubbleCenter = Easing.interpolate(longEdge, shortEdge / 2f, Math.max(-1f, Math.min(1f, level.flatAngle / 30f)), width);
                canvas.drawCircle(bubbleCenter, height, shortEdge * 0.38f, this.fillPaint);
                return;
            default:
                Path path = (Path) this.accentPaint;
                int side = Math.min(getWidth(), getHeight());
                // The icon path is rebuilt only when the view size changes
                if (side != this.size) {
                    float size = side;
                    path.reset();
                    // Shapes sit in a box inset 22% per side; a side of 100 gives left 22 and
                    // right 78.
                    float left = size * 0.22f;
                    float right = size - left;
                    switch (this.color) {
                        case 0:
                            for (int index = 0; index < 4; index++) {
                                float y = Easing.addProduct(index % 2, size, 0.18f, left);
                                float x = Easing.offsetScaled(index, 0.27f, 0.1f, right - left, left);
                                path.moveTo(x, y);
                                path.lineTo(x - size * 0.08f, y + size * 0.3f);
                            }
                            break;
                        case 1:
                        case 3:
                            // Kind 1 draws two rows of two waves with amplitude 0.09 of the side;
                            // kind 3 draws three rows of three with amplitude 0.05. Each wave is a
                            // crest quad then a trough quad; for side 100 and kind 1 a wave spans
                            // (78-22)/2=28.
                            for (int row = 0; row < (this.color == 1 ? 2 : 3); row++) {
                                float y = size * (this.color == 1 ? 0.42f : 0.35f) + row * size * (this.color == 1 ? 0.2f : 0.15f);
                                path.moveTo(left, y);
                                float amplitude = size * (this.color == 1 ? 0.09f : 0.05f);
                                int waves = this.color == 1 ? 2 : 3;
                                float step = (right - left) / waves;
                                for (int wave = 0; wave < waves; wave++) {
                                    float x = left + wave * step;
                                    path.quadTo(x + step / 4f, y - amplitude, x + step / 2f, y);
                                    path.quadTo(x + 3f * step / 4f, y + amplitude, x + step, y);
                                }
                            }
                            break;
                        case 2:
                            // Three horizontal lines; the top one ends curving up and the bottom
                            // one curving down.
                            float lineBottom = size * 0.66f;
                            path.moveTo(left, size * 0.38f);
                            path.lineTo(size * 0.62f, size * 0.38f);
                            path.quadTo(size * 0.8f, size * 0.38f, size * 0.78f, size * 0.26f);
                            path.moveTo(left, size * 0.52f);
                            path.lineTo(right, size * 0.52f);
                            path.moveTo(left, lineBottom);
                            path.lineTo(size * 0.55f, lineBottom);
                            path.quadTo(size * 0.72f, lineBottom, size * 0.7f, size * 0.78f);
                            break;
                        case 4:
                            // A circle of radius 0.30 of the side with three curved spokes from
                            // the centre, 120 degrees apart.
                            float center = size / 2f;
                            path.addCircle(center, center, size * 0.30f, Path.Direction.CW);
                            for (int spoke = 0; spoke < 3; spoke++) {
                                double angle = (spoke * 2 * Math.PI) / 3;
                                path.moveTo(center, center);
                                path.quadTo((float) (center + Math.cos(angle + 0.6) * size * 0.25), (float) (center + Math.sin(angle + 0.6) * size * 0.25), (float) (center + Math.cos(angle + 1.2) * size * 0.26f), (float) (center + Math.sin(angle + 1.2) * size * 0.26f));
                            }
                            break;
                        default:
                            // Any other kind is a zigzag: 12 segments for kind 5, 8 for kind 6, 5
                            // otherwise.
                            int bends = this.color == 5 ? 12 : this.color == 6 ? 8 : 5;
                            float middle = size / 2f;
                            path.moveTo(left, middle);
                            for (int bend = 1; bend <= bends; bend++) {
                                float x = left + (right - left) * bend / bends;
                                int direction = bend % 2 == 0 ? -1 : 1;
                                // Points alternate below (odd bends) and above the midline. The
                                // offset is 0.08, 0.13 or 0.18 of the side by (bend*7+kind)%3; for
                                // kind 5, bend 1 gives (7+5)%3=0, 0.08 below, and bend 2 gives 1,
                                // 0.13 above.
                                float y = middle + direction * size * (0.08f + ((bend * 7 + this.color) % 3) * 0.1f / 2f);
                                // The last point is pinned to the midline, so the zigzag ends
                                // level with its start.
                                if (bend == bends) {
                                    y = middle;
                                }
                                path.lineTo(x, y);
                            }
                            break;
                    }
                    this.size = side;
                }

                // Read on every draw, so a changed selection shows without rebuilding the path;
                // the kind must be a valid index into selectedKinds.
                boolean selected = ((CountdownTimer) this.config).selectedKinds[this.color];
                int accent = getContext().getColor(R.color.tg_accent);
                this.fillPaint.setColor(selected ? accent : getContext().getColor(R.color.tg_sheet_cell));
                // The disc fills the smaller-side square from the top-left; the stroke switches to
                // the on-accent colour to stay visible on the accent fill.
                canvas.drawCircle(side / 2f, side / 2f, side / 2f, this.fillPaint);
                int strokeColor = selected ? getContext().getColor(R.color.tg_on_accent) : getContext().getColor(R.color.tg_text_secondary);
                this.strokePaint.setColor(strokeColor);
                canvas.drawPath(path, this.strokePaint);
        }
    }
}
