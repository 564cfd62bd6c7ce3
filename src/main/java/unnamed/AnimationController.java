package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The newer home's drag-swap controller (TaskDispatcher 14 runs its swap; nothing posts it yet),
 * written with what DeferredAction2 17 and BounceUpdateListener use: the item that bounces
 * while it is the active one, the running bounce, the view whose context gives the animator scale,
 * and the bounce height in pixels, read every frame.
 */
public class AnimationController {
    public float amplitude;
    public AnimatedItemView activeItem;
    public ValueAnimator animator;
    public View view;

    /** Cancels the running bounce, so at most one runs at a time. */
    public void cancelCurrent() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    // pendAR: the drag-swap state TaskDispatcher 14 reads: the hovered cell waiting to swap (pending), the dragged
    // item (source), the drop target, the busy flag, the cell the drag started over (origin), the page dialog, the
    // source cell's bounds, the screen, and the view moved aside (dragView). No file sets them yet.
    public GridSpan pending;
    public ItemInfo2 source;
    public Object dropTarget;
    public boolean busy;
    public GridSpan origin;
    public PageCountDialog pageDialog;
    public final android.graphics.Rect bounds = new android.graphics.Rect();
    public com.mh.xiaomilauncher.home.HomeScreenView screen;
    public View dragView;

    public void reset() {
        // No file shows what the drag's reset clears.
    }
}
