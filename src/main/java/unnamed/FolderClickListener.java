package unnamed;

import android.view.View;

/**
 * Taps in an open folder. Kind 0: an item of the grid (an AnimatedItemView) opens, and the folder
 * closes at once; kind 1: a tap on the backdrop closes the folder with its animation.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final FolderView folder;
    public final byte kind;

    public FolderClickListener(FolderView folder, byte kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            folder.open();
            return;
        }
        ItemInfo2 item = ((AnimatedItemView) view).getItem();
        if (item == null || folder.dismissing) return;
        folder.dismissImmediately();
        folder.screen.openItem(item.source);
    }
}
