package unnamed;

import android.animation.ValueAnimator;

/**
 * Animation frames of a view by kind. 3: an open folder's card grows from or shrinks to its icon
 * (FolderView.applyProgress); 11: the search widget's bar swells (SearchWidgetController); 12: the
 * tasbih beads slide and the first bead swells.
 */
public final class SwellUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public SwellUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 3) {
            ((FolderView) target).applyProgress((Float) animation.getAnimatedValue());
            return;
        }
        if (kind == 11) {
            ((SearchWidgetController) target).searchBar.setSwell((Integer) animation.getAnimatedValue());
            return;
        }
        CounterView view = (CounterView) target;
        view.animationProgress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
