package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The launcher's applied font (theme_prefs "applied_font_path") for the games screens: wrap gives
 * the activity a font context, apply sets the face on the built view tree, loadTypeface gives the
 * face to game views that draw their own text (callers also knew it as PaintUtils).
 */
public final class LocaleContext {
    private LocaleContext() {
    }

    private static String fontPath(Context context) {
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_font_path", null);
    }

    public static Context wrap(Context base) {
        String path = fontPath(base);
        return path != null ? new FontContextWrapper(base, path) : base;
    }

    /** The applied font, or null when none is set or it cannot be read. */
    public static Typeface loadTypeface(Context context) {
        String path = fontPath(context);
        if (path == null) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Draws paint's text in the applied font, if one is set. */
    public static void applyTypeface(Context context, Paint paint) {
        Typeface typeface = loadTypeface(context);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    public static void apply(Activity activity) {
        Typeface typeface = loadTypeface(activity);
        if (typeface != null) {
            applyTo(activity.getWindow().getDecorView(), typeface);
        }
    }

    private static void applyTo(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTypeface(Typeface.create(typeface, text.getTypeface() != null ? text.getTypeface().getStyle() : Typeface.NORMAL));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTo(group.getChildAt(i), typeface);
            }
        }
    }
}
