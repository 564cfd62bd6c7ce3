/*
 * Collects finger strokes as paths while isDrawing is set and paints them over currentBitmap. A
 * down adds a new Path and each move extends the newest one, so every stroke stays its own path.
 * onDraw paints the bitmap first and then every cached path in order. While isDrawing is false,
 * touches are not consumed and pass through.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draw-on-screen overlay: while drawing, each finger stroke becomes a path painted over the
 * captured screen bitmap. The owner recycles the bitmap after marking the view released.
 */
public class TopViewDrawing extends View {
    public boolean isDrawing;
    public boolean animating;
    public boolean released;
    public Bitmap currentBitmap;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Path> pathCache = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TopViewDrawing(Context context) {
        this(context, null);
    }

    public TopViewDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 8 dp, so a density of 2.75 gives a 22 px line.
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF3B30);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                pathCache.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no path cached is skipped, since get(-1) would throw.
                if (!pathCache.isEmpty()) pathCache.get(pathCache.size() - 1).lineTo(event.getX(), event.getY());
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once released is set or the bitmap is recycled, only the strokes are drawn, because
        // drawing a recycled bitmap throws.
        if (!released && currentBitmap != null && !currentBitmap.isRecycled()) {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
        }
        for (Path path : pathCache) canvas.drawPath(path, paint);
    }
}
