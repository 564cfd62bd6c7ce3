package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Written from TypedAnimatorListener type 13: a toggle whose control, with the toggle, is disabled
 * while its animation runs.
 */
public class ToggleLayout extends FrameLayout {
    public View control;

    public ToggleLayout(Context context) {
        super(context);
    }
}
