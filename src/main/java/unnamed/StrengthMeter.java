package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A bar filled to level (0..1) in the colour of the password's strength. */
public final class StrengthMeter extends View {
    /** Weak, fair, strong, very strong. */
    public static final int[] STRENGTH_COLORS = {0xFFE53935, 0xFFFB8C00, 0xFF43A047, 0xFF1E88E5};

    public float level;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StrengthMeter(Context context) {
        super(context);
        track.setColor(0x22000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, track);
        if (level > 0) canvas.drawRoundRect(0, 0, getWidth() * level, h, h / 2, h / 2, paint);
    }
}
