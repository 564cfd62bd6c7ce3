// Stand-in for com.juanarton.arcprogressbar.ArcProgressBar (library "ArcProgressBar", not served on
// Maven Central): a view that draws a 270-degree track and, over it, the arc of the progress
// (0-100). Only what the app calls: setProgress/getProgress.
package com.juanarton.arcprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x40FFFFFF);
        canvas.drawArc(bounds, 135, 270, false, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawArc(bounds, 135, 270 * progress / 100f, false, paint);
    }
}
