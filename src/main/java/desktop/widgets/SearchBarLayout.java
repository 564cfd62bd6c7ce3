package desktop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The search widget's bar (SearchWidgetController): a tap swells it by a number of pixels on every
 * side before the search opens, and it shrinks back afterwards.
 */
public class SearchBarLayout extends LinearLayout {
    private int swell;

    public SearchBarLayout(Context context) {
        super(context);
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSwell() {
        return swell;
    }

    /** The bar grows by swell px on each side (about its centre). */
    public void setSwell(int swell) {
        this.swell = swell;
        if (getWidth() == 0 || getHeight() == 0) return;
        setScaleX(1f + 2f * swell / getWidth());
        setScaleY(1f + 2f * swell / getHeight());
    }
}
