package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The customise panel's icon size switch: a small or a large rounded square. */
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
        box.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
        paint.setColor(customizer.palette.textColor);
        canvas.drawRoundRect(box, side / 4, side / 4, paint);
    }
}
