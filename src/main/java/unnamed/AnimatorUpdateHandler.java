package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One listener covers several animations. kind decides which one, and the types of owner and
 * target depend on kind. Kind 1: an open folder's backdrop fades (FolderView.animateBackground);
 * kind 0 redraws a visible ThemedDrawable once its DrawableState is ready with layers;
 * kind 2 moves the weight between a half's two children (a WeightAnimatorTarget's split), and
 * any other kind redraws the parent of a HostHolder's container view.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final byte kind;
    public final Object owner;
    public final Object target;

    public AnimatorUpdateHandler(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ThemedDrawable themedDrawable = (ThemedDrawable) owner;
                DrawableState drawableState = (DrawableState) target;
                // Redraws only when the state is ready with at least one layer and the drawable is
                // visible.
                if (drawableState.isReady(true) && drawableState.layerCount != 0) {
                    if (themedDrawable.isVisible()) themedDrawable.invalidateSelf();
                }
                break;
            }
            case 1: {
                FolderView folderView = (FolderView) owner;
                Drawable bg = (Drawable) target;
                int a = (Integer) animation.getAnimatedValue();
                folderView.backgroundAlpha = a;
                bg.setAlpha(a);
                // backgroundAlpha is stored first, so applyDimAlpha receives the same value as the
                // drawable.
                folderView.applyDimAlpha(folderView.backgroundAlpha);
                break;
            }
            case 2: {
                WeightAnimatorTarget weightAnimatorTarget = (WeightAnimatorTarget) owner;
                View half = (View) target;
                weightAnimatorTarget.getClass();
                float w = (Float) animation.getAnimatedValue();
                ViewGroup inner = (ViewGroup) ((ViewGroup) half).getChildAt(0);
                ((LinearLayout.LayoutParams) inner.getChildAt(0).getLayoutParams()).weight = w;
                ((LinearLayout.LayoutParams) inner.getChildAt(1).getLayoutParams()).weight = 1.0f - w;
                inner.requestLayout();
                // Once the first child reaches weight 0, fadeView fades out over 200 ms.
                if (w <= 0.0f && weightAnimatorTarget.fadeView != null) {
                    View v = weightAnimatorTarget.fadeView;
                    v.animate().alpha(0.0f).setDuration(200L)
                            .withEndAction(new EndActionRunnable(v, (byte) 3)).start();
                }
                break;
            }
            default: {
                HostHolder hostHolder = (HostHolder) owner;
                ((View) ((ViewContainer) hostHolder.viewContainer).view.getParent()).invalidate();
            }
        }
    }
}
