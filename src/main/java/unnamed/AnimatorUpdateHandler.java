package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * One listener covers several animations. kind decides which one, and the types of owner and
 * target depend on kind. Kind 1: an open folder's backdrop fades (FolderView.animateBackground);
 * kind 0 redraws a visible ThemedDrawable once its DrawableState is ready with layers;
 * the kinds whose classes are still missing wait in AnimatorUpdateHandlerPending.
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
        }
    }
}
