package unnamed;

import android.app.Dialog;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;

/**
 * The change-icon picker's dialog (LauncherActionRunnable 5) over the offered icons and the pick's callback. No file
 * shows its content (the picker's grid is ThemeIconAdapter's view type 0, kept out in ThemeIconAdapterPending), so
 * the dialog is a plain Dialog of the activity.
 */
public final class IconPickerDialogBuilder {
    public final MainActivity activity;
    public final ArrayList<IconPickerItem> items;
    public final IconPickerCallback callback;
    public final Object dialog;

    public IconPickerDialogBuilder(MainActivity activity, ArrayList<IconPickerItem> items, IconPickerCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.dialog = new Dialog(activity);
    }
}
