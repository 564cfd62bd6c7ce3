package unnamed;

/** Positions along a row of equal cells. */
public final class GridMath {
    private GridMath() {
    }

    /** The point at fraction within cell index (0.5 is its centre) of cells size wide after start. */
    public static float cellCenter(int index, float fraction, float size, float start) {
        return (index + fraction) * size + start;
    }

    /** The leading edge of cell index of cells size wide with gap between them, after start. */
    public static float offsetAt(float size, float gap, int index, float start) {
        return start + index * (size + gap);
    }

    /** Where something drawn long starts so it is centred in total (divided by half = 2), after start. */
    public static float centerOffset(float total, float drawn, float half, float start) {
        return (total - drawn) / half + start;
    }

    /** The width left of total after margin dp (at density) and extra. */
    public static float remainingWidth(float density, float margin, float total, float extra) {
        return total - margin * density - extra;
    }

    /** pendAT: a message shown as a toast (LauncherActionRunnable 4's "apply a theme first"), as ToastMaker shows one. */
    public static void showMessage(android.content.Context context, int resId, android.app.Activity activity, int duration) {
        ToastMaker.makeText(context, resId, duration).show();
    }
}
