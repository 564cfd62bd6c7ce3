package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws the notification badge of a home item: a red dot with the count at the icon's top-right
 * corner, kept inside the view's clip. Badges show while the "appIconBadges" setting (Home screen
 * settings) is on; the badge style "number" writes the count in the dot.
 */
public final class FolderRenderer {
    public static boolean badgesEnabled;
    public static boolean showNumber;
    public static final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** homeP: the pre-draw listener a folder renderer keeps on its view while attached (ViewAttachListener kind 10). */
    public android.view.ViewTreeObserver.OnPreDrawListener preDrawListener;

    private FolderRenderer() {
    }

    public static void ensureLoaded(Context context) {
        badgesEnabled = PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("appIconBadges", true);
        showNumber = "number".equals(PreferenceHelper.getBadgeStyle(context));
    }

    public static void drawFolder(Canvas canvas, RectF iconBounds, RectF clip, int count, Drawable icon, String key, Context context) {
        if (count <= 0)
            return;
        float density = context.getResources().getDisplayMetrics().density;
        float radius = Math.max(8f * density, iconBounds.width() * 0.14f);
        float cx = Math.min(iconBounds.right - radius * 0.3f, clip.right - radius);
        float cy = Math.max(iconBounds.top + radius * 0.3f, clip.top + radius);
        dotPaint.setColor(Color.rgb(0xF4, 0x43, 0x36));
        canvas.drawCircle(cx, cy, radius, dotPaint);
        if (!showNumber)
            return;
        String text = count > 99 ? "99+" : String.valueOf(count);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius * (text.length() > 2 ? 0.8f : 1.1f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    // pendAQ: SwitchTask2 19's render of a folder (token, owner, key); no file shows its work.
    public static void render(int token, Object owner, String key) {
    }
}
