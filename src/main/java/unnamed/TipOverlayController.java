package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/**
 * A tip/toast overlay as ViewRunnable drives it: the token of the tip shown now, what dismisses
 * it, the view it sits in and its fade. (The built OverlayController is the games' net-play
 * holder, another shape under the name ViewRunnable first used.)
 */
public class TipOverlayController {
    public int currentToken;
    public Function0 dismissCallback;
    public FrameLayout container;
    public ValueAnimator fadeAnimator;
}
