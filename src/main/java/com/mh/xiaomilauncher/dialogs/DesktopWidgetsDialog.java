/*
 * Shows a titled list of the launcher's own widgets and passes the picked widget id, together with
 * the desktop page number, to the activity's desktopWidgets to add. label maps each widget id to
 * its display name and is static, so other code can name a widget without a dialog. showDialog
 * builds the list from DesktopWidgets.LAUNCHER_WIDGETS in that array's order. The context must be
 * the MainActivity, because both the item click and the dismiss listener cast it.
 */
package com.mh.xiaomilauncher.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.CustomViews.DesktopView;
import desktop.CustomViews.DesktopWidgets;

/** Lists the launcher's own widgets; the one picked goes on the given desktop page. */
public class DesktopWidgetsDialog {
    private final Context context;
    /**
     * Read only when an item is tapped, so the page number current at tap time is used, not the
     * one at construction.
     */
    private final DesktopView desktopView;

    public DesktopWidgetsDialog(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    /**
     * Any id without its own case falls to the generic launcher widget name instead of failing.
     * The three battery mix ids reuse the material_battery_three to five strings.
     */
    public static String label(Context context, int widgetId) {
        switch (widgetId) {
            case DesktopWidgets.CLOCK: return context.getString(R.string.widget_clock);
            case DesktopWidgets.ANALOG_CLOCK: return context.getString(R.string.analog_clock);
            case DesktopWidgets.BATTERY: return context.getString(R.string.widget_battery);
            case DesktopWidgets.MATERIAL_BATTERY: return context.getString(R.string.material_battery);
            case DesktopWidgets.MATERIAL_BATTERY_TWO: return context.getString(R.string.material_battery_two);
            case DesktopWidgets.BATTERY_MIX_ONE: return context.getString(R.string.material_battery_three);
            case DesktopWidgets.BATTERY_MIX_TWO: return context.getString(R.string.material_battery_four);
            case DesktopWidgets.BATTERY_MIX_THREE: return context.getString(R.string.material_battery_five);
            case DesktopWidgets.MATERIAL_RAM: return context.getString(R.string.material_ram);
            case DesktopWidgets.MATERIAL_STORAGE: return context.getString(R.string.material_storage);
            case DesktopWidgets.MATERIAL_NOTES: return context.getString(R.string.material_notes);
            case DesktopWidgets.MUSIC: return context.getString(R.string.music);
            case DesktopWidgets.MATERIAL_MUSIC: return context.getString(R.string.material_music);
            case DesktopWidgets.SEARCH: return context.getString(R.string.search);
            default: return context.getString(R.string.launcher_widget);
        }
    }

    public void showDialog() {
        int[] ids = DesktopWidgets.LAUNCHER_WIDGETS;
        // Labels are filled in the same order as ids, so the index which from setItems maps
        // straight back to ids[which].
        String[] labels = new String[ids.length];
        for (int i = 0; i < ids.length; i++) labels[i] = label(context, ids[i]);
        AlertDialog dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setTitle(R.string.launcher_widgets)
                .setItems(labels, (d, which) ->
                        ((MainActivity) context).desktopWidgets.addLauncherWidget(ids[which], desktopView.pageNo))
                .create();
        // Runs on every dismissal, whether after a pick or a cancel, so the activity resets its
        // flags either way.
        dialog.setOnDismissListener(d -> ((MainActivity) context).setFlags());
        dialog.show();
    }
}
