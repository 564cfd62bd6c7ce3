package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Draws the clock widget (layout clock_widget) in the look the clock settings stored: the face's
 * typeface, the time and date colours and the background colour. Live widgets are kept so that a
 * refresh redraws all of them.
 */
public final class ClockWidgetHelper {
    private static final Set<View> widgets = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Typeface[] FACES = {Typeface.DEFAULT, Typeface.create("sans-serif-black", Typeface.BOLD),
            Typeface.create("sans-serif-thin", Typeface.NORMAL)};

    private ClockWidgetHelper() {
    }

    /** Keeps the widget's view for later refreshes and draws it now. */
    public static void register(Context context, View root) {
        widgets.add(root);
        apply(context, root);
    }

    /** Redraws every live clock widget (on the main thread); root, when given, too. */
    public static void refresh(Context context, View root) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (View widget : widgets.toArray(new View[0])) apply(context, widget);
            if (root != null) apply(context, root);
        });
    }

    public static void apply(Context context, View root) {
        ClockFace face = ClockPrefs.getClockFace(context);
        TextView time = root.findViewById(R.id.textClock_time);
        TextView date = root.findViewById(R.id.textClock_date);
        Typeface typeface = FACES[Math.max(0, Math.min(FACES.length - 1, face.style))];
        time.setTypeface(typeface);
        date.setTypeface(typeface);
        // An unset colour leaves the layout's own text colour, kept on the first draw.
        if (time.getTag() == null) time.setTag(time.getTextColors());
        if (date.getTag() == null) date.setTag(date.getTextColors());
        if (face.primaryColor != 0) time.setTextColor(face.primaryColor);
        else time.setTextColor((ColorStateList) time.getTag());
        if (face.secondaryColor != 0) date.setTextColor(face.secondaryColor);
        else date.setTextColor((ColorStateList) date.getTag());
        if (face.tertiaryColor != 0) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(16f * context.getResources().getDisplayMetrics().density);
            background.setColor(face.tertiaryColor);
            root.setBackground(background);
        } else {
            root.setBackground(null);
        }
    }
}
