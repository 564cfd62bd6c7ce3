package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

import desktop.Entity.ViewItem;

/**
 * One item of the newer home's grid: an app or shortcut (kind 1), a folder (kind 4) or an empty
 * slot (kind 0), with the cells it spans. Type 1 is an item drawn as a live clock.
 */
public final class ItemInfo2 {
    public long id;
    public int kind;
    public int type;
    public String key;
    public String title;
    public String customLabel = "";
    public String shortcutId;
    public boolean shortcutFlag;
    public Bitmap icon;
    public String colorSpec;
    public boolean showBorder;
    /** The cells the item covers on its page (one cell until it is placed). */
    public GridSpan span = new GridSpan(0, 0, 1, 1);
    public ChannelFlowView preview;
    public ArrayList<String> memberKeys;
    /** The desktop row this item shows (an item of an open folder), or null. */
    public ViewItem source;

    /** An app of a folder's rows as the newer home's item: its package is the key. */
    public static ItemInfo2 fromViewItem(ViewItem row) {
        ItemInfo2 item = new ItemInfo2();
        item.id = row.id;
        item.kind = 1;
        item.key = row.pkg;
        item.title = row.label;
        item.customLabel = row.rename == null ? "" : row.rename;
        item.source = row;
        return item;
    }

    /** The pixel position stored for the item (its cell's top-left corner), -1 when none is. */
    public int savedX = -1;
    public int savedY = -1;
    /** A widget's free-form frame on the page in pixels; width and height 0 when it has none. */
    public int left;
    public int top;
    public int width;
    public int height;

    /** A widget's id (a system widget's app widget id, else the launcher widget's kind), whether it is
     *  a system widget bound to a provider, and where it is stored: its page and container. */
    public int widgetId;
    public boolean isAppWidget;
    public int page;
    public String container;
    /** A widget's size in dp (150 where it is not resolved yet) and the directions its provider lets it resize. */
    public int widthDp;
    public int heightDp;
    public boolean resizableHorizontally;
    public boolean resizableVertically;
    /** Whether the widget shows on its page (Geometry.isShown): 0 shown, 1 hidden. */
    public int placement;

    /** The widget has a position on its page. */
    public boolean isPlaced() {
        return left >= 0 && top >= 0;
    }

    public boolean hasFreeFrame() {
        return width > 0 && height > 0;
    }

    /** Icons (apps, folders, slots) sit in one cell each; only widgets take blocks of cells. */
    public boolean isPinned() {
        return !Geometry.isWidget(kind);
    }

    /** The stored row this item stands for (its id), for position updates. */
    public desktop.Entity.ViewItem toViewItem() {
        // An item shown from a desktop row is that row.
        if (source != null) return source;
        desktop.Entity.ViewItem item = new desktop.Entity.ViewItem();
        item.mID = (int) id;
        item.id = (int) id;
        item.label = title;
        return item;
    }

    /** An empty slot stays where it is (HomeLongClickListener arms no drag for it). */
    public boolean isFixed() {
        return isEmptySlot();
    }

    public boolean isEmptySlot() {
        return kind == 0;
    }

    public boolean isFolder() {
        return Geometry.isFolderKind(kind);
    }
}
