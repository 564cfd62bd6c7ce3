package unnamed;

import com.mh.apps.m.launcher.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The customise panel's icon size switch: a small or a large rounded box with its word. */
public final class IconSizeToggle extends View {
    public final ThemeCustomizer customizer;
    public boolean large;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public IconSizeToggle(ThemeCustomizer customizer, Context context) {
        super(context);
        this.customizer = customizer;
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * (large ? 0.6f : 0.4f);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        box.set(0, cy - side / 2, getWidth(), cy + side / 2);
        paint.setColor(large ? 0xFF2979FF : customizer.palette.textColor);
        canvas.drawRoundRect(box, side / 4, side / 4, paint);
        // The word of the state: white on the large (blue) box, dark on the small (light) one.
        paint.setColor(large ? 0xFFFFFFFF : 0xFF1C1C1E);
        paint.setTextSize(side * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        canvas.drawText(getContext().getString(large ? R.string.look_large : R.string.look_small), cx, cy + side * 0.18f, paint);
    }
}
