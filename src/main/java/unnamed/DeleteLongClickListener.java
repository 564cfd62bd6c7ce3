package unnamed;

import android.view.View;

/**
 * Long-press on an item of an open folder (kind 0): the item is armed for a drag, so the folder
 * intercepts the following moves (FolderView.onInterceptTouchEvent) and drags it out.
 */
public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final FolderView folder;
    public final byte kind;

    public DeleteLongClickListener(FolderView folder, byte kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        AnimatedItemView itemView = (AnimatedItemView) view;
        if (folder.dismissing || itemView.getItem() == null) return false;
        folder.draggedView = itemView;
        folder.draggedItem = itemView.getItem();
        return true;
    }
}
