package unnamed;

import android.view.View;

/**
 * Written from TypedAnimatorListener type 8: slides a view; at the end of its animation the view is
 * put back and the progress reset. No file shows what a progress value draws, so it is left to the
 * subclass.
 */
public abstract class SlideHelper {
    public View view;

    public abstract void setProgress(float progress);
}
