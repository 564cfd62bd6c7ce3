package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The end of an open folder's card animation: the card stands at its end progress, the clip to the
 * animated outline is lifted once fully open, and the end action runs.
 */
public final class CardAnimationListener extends AnimatorListenerAdapter {
    public final FolderView folder;
    public final float to;
    public final Runnable onEnd;

    public CardAnimationListener(FolderView folder, float to, Runnable onEnd) {
        this.folder = folder;
        this.to = to;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        folder.applyProgress(to);
        folder.cardAnimator = null;
        if (to >= 1f) folder.folderCard.setClipToOutline(false);
        if (onEnd != null) onEnd.run();
    }
}
