package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

import desktop.Entity.ViewItem;

/**
 * One item of the newer home's grid: an app or shortcut (kind 1), a folder (kind 4) or an empty
 * slot (kind 0), with the cells it spans. Type 1 is an item drawn as a live clock.
 */
public final class ItemInfo2 {
    public static final class Span {
        public int cols = 1;
        public int rows = 1;
    }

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
    public final Span span = new Span();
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

    public boolean isEmptySlot() {
        return kind == 0;
    }

    public boolean isFolder() {
        return Geometry.isFolderKind(kind);
    }
}
