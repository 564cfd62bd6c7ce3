/*
 * Wraps a platform DisplayCutout and gives value equality, a hash and a text form that delegate to
 * the wrapped cutout, plus its safe insets as a PaddingSpec.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        cutout = displayCutout;
    }

    /**
     * Below API level 30 it always returns PaddingSpec.NONE; otherwise the insets come from
     * UriPathResolver.cutoutInsets.
     */
    public final PaddingSpec getSafeInsets() {
        if (Build.VERSION.SDK_INT >= 30) {
            return PaddingSpec.from(UriPathResolver.cutoutInsets(cutout));
        }
        return PaddingSpec.NONE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DisplayCutoutCompat that = (DisplayCutoutCompat) obj;
        return cutout.equals(that.cutout);
    }

    @Override
    public final int hashCode() {
        return cutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat" + "{" + cutout + "}";
    }
}
