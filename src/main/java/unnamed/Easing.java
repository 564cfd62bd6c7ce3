package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** Layout helpers of the tool pages. */
public final class Easing {
    private Easing() {
    }

    public static LinearLayout linearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /** center moved by t (-1..1) times the travel range - inset. */
    public static float interpolate(float range, float inset, float t, float center) {
        return center + t * (range - inset);
    }

    /** Adds child to parent with a width, height and weight. */
    public static void addWeighted(int width, int height, float weight, LinearLayout parent, android.view.View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }
}
