package unnamed;

import android.content.Context;

/** Icon measures of the home. */
public final class Dimens {
    private Dimens() {
    }

    /**
     * The part of an icon's square the icon's own picture fills (live icons render their face at
     * size x scale). The home's icons fill their square, so the scale is 1 at every size.
     */
    public static float iconScale(Context context, int size) {
        return 1f;
    }
}
