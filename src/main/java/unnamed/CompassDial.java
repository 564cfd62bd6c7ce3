package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mh.apps.m.launcher.R;

/** The dial of CompassView: a ring with 30° ticks and a north mark, turned against the heading. */
public final class CompassDial extends View {
    public final CompassView compass;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompassDial(CompassView compass, Context context) {
        super(context);
        this.compass = compass;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(compass.dp(2f));
        ringPaint.setColor(context.getColor(R.color.tg_text_secondary));
        northPaint.setColor(context.getColor(R.color.tg_accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - compass.dp(8f);
        if (radius <= 0f) return;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.save();
        canvas.rotate(-compass.smoothedAzimuth, cx, cy);
        for (int angle = 0; angle < 360; angle += 30) {
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius + compass.dp(angle == 0 ? 18f : 10f), angle == 0 ? northPaint : ringPaint);
            canvas.restore();
        }
        canvas.drawCircle(cx, cy - radius + compass.dp(28f), compass.dp(6f), northPaint);
        canvas.restore();
    }
}
