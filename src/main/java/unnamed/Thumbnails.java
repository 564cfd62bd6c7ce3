/*
 * Shows the collage fitted into the view and lets the user edit the selected photo's crop. onDraw
 * and cellAt share one area (from area()) and one cell layout (from cells()), so what is drawn and
 * what is hit always match. All editable state lives in page: selected, scales and offsets are
 * read when drawing and written by the gestures. One-finger drags change offsets and a
 * ScaleGestureDetector pinch changes scales. On lifting the last finger, either the edit is saved
 * through page.savePrefs or the touch counts as a tap that toggles the selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.util.List;

/**
 * The collage on screen at its shape, as large as fits. A tap selects a photo (or clears the
 * selection); the selected photo is moved with one finger and zoomed with two.
 */
public final class Thumbnails extends View {
    /**
     * Shared collage state; this view reads it to draw and writes scales, offsets and the
     * selection back into it.
     */
    public final CollageView page;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch objects reused on every frame and touch; cellAt and the drag code both overwrite
     * rect through cellRect.
     */
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final RectF area = new RectF();
    public final Matrix matrix = new Matrix();
    public final ScaleGestureDetector scaler;
    /**
     * Last pointer position, used as the base for the next drag step.
     */
    public float lastX;
    public float lastY;
    /**
     * Set once a drag passes the slop or a pinch scales; ACTION_UP then saves instead of treating
     * the touch as a tap.
     */
    public boolean moved;

    public Thumbnails(Context context, CollageView page) {
        super(context);
        this.page = page;
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(TextViewFactory.dp(context, 3f));
        selectionPaint.setColor(context.getColor(R.color.tg_accent));
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                int s = page.selected;
                if (s < 0) return false;
                // Zoom is multiplied and clamped to 1..4, e.g. 3.5 * 1.2 = 4.2 becomes 4.
                page.scales[s] = Math.max(1f, Math.min(4f, page.scales[s] * detector.getScaleFactor()));
                // Marks the gesture as an edit so lifting the fingers saves rather than changing
                // the selection.
                moved = true;
                invalidate();
                return true;
            }
        });
    }

    public float[][] cells() {
        List<float[][]> layouts = LayoutSpecs.forCount(page.count);
        // An index past the available layouts falls back to the last one, e.g. layout 5 with 3
        // layouts uses index 2.
        return layouts.get(Math.min(page.layout, layouts.size() - 1));
    }

    /** The collage's place in the view. */
    public RectF area() {
        // Height/width ratio of the chosen output size; the width is fitted first, then the height
        // if it is too tall.
        float aspect = CollageView.HEIGHTS[page.ratio] / 2160f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = w * aspect;
        float max = getHeight() - getPaddingTop() - getPaddingBottom();
        // E.g. an unpadded 1080 x 1000 view with aspect 1 gives h = 1080 > 1000, so the area is
        // 1000 x 1000 at left 40.
        if (h > max) {
            h = max;
            w = h / aspect;
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        // Centred in the whole view; the same RectF is returned on every call.
        area.set(left, top, left + w, top + h);
        return area;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With fewer than two photos there is no collage, and touches are ignored as well.
        if (page.count < 2) return;
        RectF a = area();
        if (a.width() <= 0 || a.height() <= 0) return;
        canvas.save();
        // drawCollage works in collage-local coordinates with the origin at the area's top-left.
        canvas.translate(a.left, a.top);
        CollageView.drawCollage(canvas, a.width(), a.height(), cells(), page.bitmaps, page.scales, page.offsetsX,
                page.offsetsY, page.spacing, page.corners, page.background, page.selected, paint, path, rect, matrix,
                selectionPaint);
        canvas.restore();
    }

    /** The index of the cell under x, y; -1 when none. */
    public int cellAt(float x, float y) {
        RectF a = area();
        float[][] cells = cells();
        for (int i = 0; i < cells.length; i++) {
            CollageView.cellRect(cells[i], a.width(), a.height(), page.spacing, rect);
            // Cell rects are local, so the touch is shifted by the area origin; the first cell
            // containing the point wins.
            if (rect.contains(x - a.left, y - a.top)) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (page.count < 2) return false;
        // The detector sees every event before the switch so a pinch is tracked whatever the
        // action.
        scaler.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                int s = page.selected;
                if (s < 0 || event.getPointerCount() > 1 || scaler.isInProgress()) return true;
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Until the first move, motion under 6dp (|dx| + |dy|) is ignored so a tap stays a
                // tap.
                if (!moved && Math.abs(dx) + Math.abs(dy) < TextViewFactory.dp(getContext(), 6f)) return true;
                moved = true;
                lastX = event.getX();
                lastY = event.getY();
                // Dragging right shows more of the photo's left side: the offset goes towards -1.
                RectF a = area();
                CollageView.cellRect(cells()[s], a.width(), a.height(), page.spacing, rect);
                // The offset spans -1..1 over the zoomed cell size; e.g. a 300px cell at scale 2
                // dragged 60px right lowers it by 2*60/600 = 0.2.
                page.offsetsX[s] = Math.max(-1f, Math.min(1f, page.offsetsX[s] - 2f * dx / Math.max(1f, rect.width() * page.scales[s])));
                page.offsetsY[s] = Math.max(-1f, Math.min(1f, page.offsetsY[s] - 2f * dy / Math.max(1f, rect.height() * page.scales[s])));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifted finger's partner becomes the reference, so the drag does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (moved) {
                    page.savePrefs();
                } else {
                    int cell = cellAt(event.getX(), event.getY());
                    // Tapping the selected cell, or outside every cell (-1), clears the selection.
                    page.select(cell == page.selected ? -1 : cell);
                }
                return true;
            default:
                return true;
        }
    }
}
