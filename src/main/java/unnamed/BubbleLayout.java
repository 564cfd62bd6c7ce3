/*
 * Draws a LinearLayout's children inside a rounded bubble with a triangular arrow on one edge, and
 * clips everything to that shape. setArrowSide picks the edge and the arrow position.
 * onSizeChanged and dispatchDraw keep the arrow clear of the rounded corners, and dispatchDraw
 * rebuilds the path on every pass. When an Overlay is given, its bitmap is painted behind the
 * children, offset by this view's screen position so the bitmap stays fixed in screen coordinates
 * while the bubble moves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

public final class BubbleLayout extends LinearLayout {
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint tintPaint = new Paint();
    public final Path bubblePath = new Path();
    public final RectF bubbleRect = new RectF();
    /**
     * When set, a tint band is drawn from this view's top down to the bubble's bottom edge.
     */
    public LinearLayout anchorView;
    public final boolean dark;
    public final float cornerRadius;
    public final int arrowWidth;
    public final int padding;
    /**
     * True puts the body at the top and the arrow tip on the bottom edge; false puts the tip at y
     * = 0 with the body below it.
     */
    public boolean arrowUp = true;
    /**
     * Horizontal position of the arrow tip in pixels: setArrowSide sets a floor, and onSizeChanged
     * and dispatchDraw cap it against the width.
     */
    public int arrowOffset;
    public final Overlay overlay;
    public final int[] screenLocation = new int[2];

    public BubbleLayout(Context context, boolean dark, float density, Overlay overlay) {
        super(context);
        this.dark = dark;
        this.overlay = overlay;
        if (overlay != null) {
            overlay.bubble = this;
        }
        // Sizes are dp scaled by density: at density 2 the corner radius is 52 px, the arrow 36 px
        // wide and the padding 16 px.
        this.cornerRadius = 26f * density;
        this.arrowWidth = Math.round(18f * density);
        this.padding = Math.round(8f * density);
        setWillNotDraw(false);
        setClickable(true);
        setElevation(density * 3f);
        setOutlineProvider(new OutlineProvider(this, (byte) 2));
    }

    public final void setArrowSide(int i, boolean z) {
        this.arrowUp = z;
        // The floor keeps the arrow off the left rounded corner: at density 2 it is round(18 + 52)
        // = 70, so a requested 40 becomes 70 while 200 stays 200.
        this.arrowOffset = Math.max(Math.round((((float) this.arrowWidth) / 2.0f) + this.cornerRadius), i);
        // Reserves the padding strip on the arrow's side so children stay in the body, out of the
        // arrow area.
        setPadding(0, z ? 0 : this.padding, 0, z ? this.padding : 0);
        invalidateOutline();
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        boolean z = this.arrowUp;
        int i = this.padding;
        float f = 0.0f;
        // f2 and f3 are the top and bottom of the rounded body; the padding strip on the arrow
        // side is left for the triangle.
        float f2 = z ? 0.0f : (float) i;
        float f3 = (float) (height - (z ? i : 0));
        float f4 = this.cornerRadius;
        float f5 = ((float) this.arrowWidth) / 2.0f;
        // Caps the tip for the current width: at width 400 and density 2 it can go no further than
        // 400 - 52 - 18 = 330.
        int min = Math.min(this.arrowOffset, Math.round(((float) width) - f4 - f5));
        this.bubblePath.reset();
        this.bubbleRect.set(0.0f, f2, (float) width, f3);
        this.bubblePath.addRoundRect(this.bubbleRect, f4, f4, Path.Direction.CW);
        Path path = new Path();
        if (this.arrowUp) {
            // The triangle's base sits one pixel inside the body so the union leaves no seam
            // between triangle and rectangle.
            f = -1.0f;
        }
        if (z) {
            path.moveTo(((float) min) - f5, f3 + f);
            path.lineTo((float) min, (float) height);
            path.lineTo(f5 + ((float) min), f3 + f);
        } else {
            path.moveTo(((float) min) - f5, f2 + 1.0f);
            path.lineTo((float) min, 0.0f);
            path.lineTo(f5 + ((float) min), f2 + 1.0f);
        }
        path.close();
        this.bubblePath.op(path, Path.Op.UNION);
        int saveCount = canvas.save();
        // Everything drawn until restoreToCount, children included, is clipped to the body and
        // arrow.
        canvas.clipPath(this.bubblePath);
        boolean z2 = this.dark;
        int i2 = z2 ? -14013905 : -724232;
        Overlay overlay = this.overlay;
        if (overlay != null) {
            // Screen position is the parent's position plus this view's x and y, which include any
            // translation applied to the bubble.
            if (getParent() instanceof View) {
                ((View) getParent()).getLocationOnScreen(this.screenLocation);
                int[] iArr = this.screenLocation;
                iArr[0] = iArr[0] + Math.round(getX());
                int[] iArr2 = this.screenLocation;
                iArr2[1] = iArr2[1] + Math.round(getY());
            } else {
                getLocationOnScreen(this.screenLocation);
            }
            int saveCount2 = canvas.save();
            // Shifting by the overlay offset minus the screen position, then scaling by 8, maps
            // the bitmap onto screen coordinates at eight times size.
            canvas.translate(overlay.offsetX - this.screenLocation[0], overlay.offsetY - this.screenLocation[1]);
            canvas.scale(8.0f, 8.0f);
            canvas.drawBitmap((Bitmap) overlay.bitmap, 0.0f, 0.0f, this.bitmapPaint);
            canvas.restoreToCount(saveCount2);
            // With an overlay present, a different fill colour pair is drawn on top of the bitmap.
            i2 = z2 ? -1037818840 : -990448390;
        }
        canvas.drawColor(i2);
        View view = this.anchorView;
        if (view != null) {
            int i3 = z2 ? 352321535 : 218103808;
            Paint paint = this.tintPaint;
            paint.setColor(i3);
            // The band ends at the view's bottom in both arrow modes; the clip trims it to the
            // bubble shape.
            canvas.drawRect(0.0f, (float) view.getTop(), (float) width, this.arrowUp ? (float) height : f3, paint);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Re-caps the offset when the width changes so a tip placed for a wider bubble does not
        // run into the right corner.
        this.arrowOffset = Math.min(this.arrowOffset, Math.round(((float) i) - this.cornerRadius - (((float) this.arrowWidth) / 2.0f)));
    }
}
