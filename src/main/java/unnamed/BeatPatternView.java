/*
 * Draws beats circles evenly across the width. Each one is a secondary-colour outline except
 * activeBeat, which is filled in the accent colour. Nothing is drawn while beats is 0 or less.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mh.apps.m.launcher.R;

/** A dot per beat of the bar; the beat being heard (activeBeat, -1 for none) is filled. */
public final class BeatPatternView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int beats;
    public int activeBeat = -1;

    public BeatPatternView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (beats <= 0) return;
        float step = getWidth() / (float) beats;
        // The radius is 30% of the smaller of slot width and view height, e.g. 300 px wide, 4
        // beats, 60 px high: step 75, r = 18.
        float r = Math.min(step, getHeight()) * 0.3f;
        for (int i = 0; i < beats; i++) {
            paint.setColor(getContext().getColor(i == activeBeat ? R.color.tg_accent : R.color.tg_text_secondary));
            paint.setStyle(i == activeBeat ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.2f);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, r, paint);
        }
    }
}
