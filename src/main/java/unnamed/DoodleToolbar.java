package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The doodle's drawing surface: the background (photo or colour) fitted into the view at the
 * page's aspect, and the strokes over it. A finger draws a new stroke with the page's brush, size
 * and colour; strokes are kept in the 1000-unit wide space the renderer uses.
 */
public final class DoodleToolbar extends View {
    public final DoodleTool tool;
    public final StrokeRenderer renderer = new StrokeRenderer();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF area = new RectF();
    /** The stroke being drawn, null between touches. */
    public Stroke current;

    public DoodleToolbar(Context context, DoodleTool tool) {
        super(context);
        this.tool = tool;
    }

    /** The picture's place in the view: as large as fits, centred. */
    public RectF pictureArea() {
        Bitmap bg = tool.backgroundBitmap;
        float aspect = bg != null ? (float) bg.getHeight() / bg.getWidth() : tool.ratio;
        float w = getWidth();
        float h = w * aspect;
        if (h > getHeight()) {
            h = getHeight();
            w = h / aspect;
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        area.set(left, top, left + w, top + h);
        return area;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = pictureArea();
        if (r.width() <= 0) return;
        if (tool.backgroundBitmap != null) canvas.drawBitmap(tool.backgroundBitmap, null, r, bitmapPaint);
        else {
            bitmapPaint.setColor(tool.bg);
            canvas.drawRect(r, bitmapPaint);
        }
        // The strokes get their own layer so the eraser clears strokes only, not the background.
        int layer = canvas.saveLayer(r, null);
        canvas.clipRect(r);
        canvas.translate(r.left, r.top);
        float scale = r.width() / 1000f;
        for (Object stroke : tool.strokes) renderer.draw(canvas, (Stroke) stroke, scale);
        if (current != null) renderer.draw(canvas, current, scale);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF r = pictureArea();
        if (r.width() <= 0) return false;
        float scale = 1000f / r.width();
        float x = (event.getX() - r.left) * scale;
        float y = (event.getY() - r.top) * scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                current = new Stroke(tool.brush, tool.size, tool.colour, System.nanoTime());
                current.addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                for (int i = 0; i < event.getHistorySize(); i++) {
                    current.addPoint((event.getHistoricalX(i) - r.left) * scale, (event.getHistoricalY(i) - r.top) * scale);
                }
                current.addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) return false;
                tool.strokes.add(current);
                tool.redoStack.clear();
                current = null;
                tool.saveStrokes();
                tool.updateButtons();
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
