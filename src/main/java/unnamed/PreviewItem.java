package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An app, shortcut or folder shown in the intro's preview: its icon and label, an unprocessed
 * thumbnail, the component it stands for (null for shortcuts and customized icons) and, for a
 * folder, the icons inside it.
 */
public final class PreviewItem {
    public final Drawable icon;
    public final CharSequence label;
    public final Bitmap thumb;
    public final String packageName;
    public final String activityName;
    public final List folderIcons;

    public PreviewItem(Drawable icon, CharSequence label, Bitmap thumb, String packageName, String activityName, List folderIcons) {
        this.icon = icon;
        this.label = label;
        this.thumb = thumb;
        this.packageName = packageName;
        this.activityName = activityName;
        this.folderIcons = folderIcons;
    }
}
