/*
 * Adds view-only data to the stored row type. Each constructor with arguments goes through the
 * five-argument one for label, type, resIdName, pkg and pageNo, then sets its own extra fields.
 */
package desktop.Entity;

import android.graphics.drawable.Drawable;

import desktop.DB.ViewItemTable;

/**
 * A home item as the views hold it: the stored row plus its cell span, colour, icon and the id of
 * its row (mID).
 */
public class ViewItem extends ViewItemTable {
    /**
     * Both spans start at 1, so an item that is never sized fills a single cell.
     */
    public int spanX = 1, spanY = 1;
    public int color, colorPos;
    public Drawable icon;
    /**
     * Utils.addItems sets this to the id returned when the item is inserted.
     */
    public int mID;

    public ViewItem() {
    }

    public ViewItem(String label, String type, String resIdName, String pkg, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.pageNo = pageNo;
    }

    public ViewItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask,
                    String themePackage, String themeResIdName, int pageNo) {
        this(label, type, resIdName, pkg, pageNo);
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
    }

    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName,
                    boolean isHidden, boolean isLocked, int noti_count, boolean isCurrentUser, int pageNo) {
        // Items built this way keep resIdName null and are named by pkg and infoName.
        this(label, type, null, pkg, pageNo);
        this.userId = userId;
        this.rename = rename;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.isCurrentUser = isCurrentUser;
    }
}
