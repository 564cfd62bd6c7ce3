package unnamed;

import android.view.View;

import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

/** A widget on a home page as its menu sees it: its row and the view it stands in (the anchor). */
public final class ItemHolder {
    public final ViewItemTable row;
    public final View anchor;

    public ItemHolder(ViewItemTable row, View anchor) {
        this.row = row;
        this.anchor = anchor;
    }

    /** The row as an item: the widget fields the menu reads (id, widget id, system or own, face url). */
    public ViewItem getItem() {
        ViewItem item = new ViewItem();
        item.id = row.id;
        item.mID = row.id;
        item.widgetId = row.widgetId;
        item.isSystemWidget = row.isSystemWidget;
        item.url = row.url;
        item.label = row.label;
        item.pkg = row.pkg;
        item.infoName = row.infoName;
        item.pageNo = row.pageNo;
        item.parentFolder = row.parentFolder;
        return item;
    }
}
