package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * View builders shared by the games hub and the game screen (callers knew them as
 * DiagonalComparator.label/createTextView, primaryButton, secondaryButton, progressBar, gameIcon,
 * cardBackground, dp and formatDuration).
 */
public final class GameUi {

    private GameUi() {
    }

    public static int dp(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A text view of sizeSp scaled pixels in the colour resource colorRes, medium weight when bold. */
    public static TextView label(Context context, float sizeSp, int colorRes, boolean bold) {
        TextView textView = new TextView(context);
        textView.setTextSize(2, sizeSp);
        textView.setTextColor(context.getColor(colorRes));
        if (bold) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        return textView;
    }

    /** A pill button filled with the accent colour. */
    public static TextView primaryButton(Context context, String text) {
        TextView button = label(context, 14.0f, R.color.tg_on_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16.0f, context), dp(8.0f, context), dp(16.0f, context), dp(8.0f, context));
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(R.color.tg_accent));
        background.setCornerRadius(dp(20.0f, context));
        button.setBackground(background);
        return button;
    }

    /** A pill button outlined in the accent colour. */
    public static TextView secondaryButton(Context context, String text) {
        TextView button = label(context, 14.0f, R.color.tg_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(14.0f, context), dp(7.0f, context), dp(14.0f, context), dp(7.0f, context));
        GradientDrawable background = new GradientDrawable();
        background.setStroke(dp(1.5f, context), context.getColor(R.color.tg_accent));
        background.setCornerRadius(dp(20.0f, context));
        button.setBackground(background);
        return button;
    }

    /** The rounded card box of the hub. */
    public static Drawable cardBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(R.color.tg_sheet_group));
        background.setCornerRadius(dp(18.0f, context));
        return background;
    }

    /**
     * A 6 dp bar filled to fraction (clamped to 0..1) in color. It carries LinearLayout params, which
     * callers adjust.
     */
    public static View progressBar(Context context, float fraction, int color) {
        float filled = Math.max(0.0f, Math.min(1.0f, fraction));
        LinearLayout track = new LinearLayout(context);
        GradientDrawable trackBackground = new GradientDrawable();
        trackBackground.setColor(context.getColor(R.color.tg_sheet_cell));
        trackBackground.setCornerRadius(dp(3.0f, context));
        track.setBackground(trackBackground);
        View fill = new View(context);
        GradientDrawable fillBackground = new GradientDrawable();
        fillBackground.setColor(color);
        fillBackground.setCornerRadius(dp(3.0f, context));
        fill.setBackground(fillBackground);
        track.addView(fill, new LinearLayout.LayoutParams(0, -1, filled));
        track.addView(new View(context), new LinearLayout.LayoutParams(0, -1, 1.0f - filled));
        track.setLayoutParams(new LinearLayout.LayoutParams(-1, dp(6.0f, context)));
        return track;
    }

    /** The game's icon, sizeDp square, with the game title as its description. */
    public static View gameIcon(Context context, GameType game, float sizeDp) {
        FrameLayout frame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(game.iconRes);
        icon.setContentDescription(context.getString(game.titleRes));
        int size = dp(sizeDp, context);
        frame.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        frame.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return frame;
    }

    /** A duration as "2 d 3 h", "5 h 30 min" or "12 min"; negative durations read as 0 min. */
    public static String formatDuration(Context context, long millis) {
        long minutes = Math.max(0L, millis) / 60000L;
        long hours = minutes / 60L;
        long days = hours / 24L;
        if (days > 0L) {
            return days + " d " + hours % 24L + " h";
        }
        if (hours > 0L) {
            return hours + " h " + minutes % 60L + " min";
        }
        return minutes + " min";
    }

    /** Tells the player what a recorded play earned: each new badge, then a new level. */
    public static void showUnlocks(Context context, ProgressResult result) {
        if (result == null) {
            return;
        }
        for (Object unlock : result.unlocks) {
            TileSpec badge = (TileSpec) unlock;
            android.widget.Toast.makeText(context, context.getString(R.string.games_badge_earned, context.getString(badge.nameRes)),
                    android.widget.Toast.LENGTH_SHORT).show();
        }
        if (result.level > result.levelBefore && result.levelBefore > 0) {
            android.widget.Toast.makeText(context, context.getString(R.string.games_level_up, result.level), android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
