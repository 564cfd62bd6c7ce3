/*
 * Converts dp to pixels by the display density; dp rounds, so 10 dp at density 2.75 becomes 28.
 */
package unnamed;

import android.content.Context;

/** View helpers of the tool widgets. */
public final class ViewFactory {
    private ViewFactory() {
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp(float dp, Context context) {
        return Math.round(dpToPx(dp, context));
    }
}
