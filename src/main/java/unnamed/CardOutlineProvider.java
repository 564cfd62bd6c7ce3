package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Kind 1: the outline of an open folder's card while it grows from or shrinks to its icon: the
 * card's width and the height visible at the current progress (FolderView.computeCardHeight), with
 * the card's 36dp corners.
 */
public final class CardOutlineProvider extends ViewOutlineProvider {
    public final FolderView folder;
    public final byte kind;

    public CardOutlineProvider(FolderView folder, byte kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float scale = folder.root.getScaleX();
        int height = Math.round(folder.computeCardHeight(folder.progress, scale == 0f ? 1f : scale));
        outline.setRoundRect(0, 0, view.getWidth(), height, 36f * folder.density);
    }
}
