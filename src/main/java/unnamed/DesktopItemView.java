package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import desktop.Entity.ViewItem;

/**
 * A desktop cell (DesktopView.iconView: the icon over its label) and the item it shows, as the newer
 * home's long press (HomeLongClickListener mode 1) reads it.
 */
public final class DesktopItemView extends LinearLayout {
    public final ViewItem row;
    private ItemInfo2 item;

    public DesktopItemView(Context context, ViewItem row) {
        super(context);
        this.row = row;
    }

    public ItemInfo2 getItem() {
        if (item == null && row != null) {
            item = ItemInfo2.fromViewItem(row);
            item.type = ItemKinds.typeOf(row.type);
        }
        return item;
    }

    /** The drag the long press armed on this cell's page runs from the next move on (DragController.start). */
    @Override
    public boolean performLongClick() {
        boolean handled = super.performLongClick();
        if (getParent() instanceof com.mh.xiaomilauncher.home.HomeScreenView) {
            ((com.mh.xiaomilauncher.home.HomeScreenView) getParent()).dragController.start(this);
        }
        return handled;
    }
}
