package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;

import com.mh.apps.m.launcher.R;

/** Looks of the tool widgets. */
public final class ChipStyles {
    private ChipStyles() {
    }

    /** Glow behind bright text: on in the dark theme. */
    public static boolean isShadowEnabled(Context context) {
        return isDarkTheme(context);
    }

    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The rounded fill of every second truth-table row (CalcUpdateTask 3 draws the same). */
    public static GradientDrawable rowBackground(int radius, Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(context.getColor(R.color.tg_sheet_cell));
        return bg;
    }
}
