package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * A row of a widget's menu: 0 the system widget's provider details, 1 set the widget up again,
 * 2 the watch face's style, 3 the watch face for a watch, 4 reset its size, 5 remove it.
 */
public final class WidgetMenuAction implements Runnable {
    public final HomeScreenHelper menu;
    public final ViewItem item;
    public final byte kind;

    public WidgetMenuAction(HomeScreenHelper menu, ViewItem item, byte kind) {
        this.menu = menu;
        this.item = item;
        this.kind = kind;
    }

    /** The widget on the menu's page (its row id), or null once it has gone. */
    private ItemInfo2 widget() {
        for (Object widget : menu.owner.widgetManager.viewsByItem.keySet()) {
            if (((ItemInfo2) widget).id == item.id) return (ItemInfo2) widget;
        }
        return null;
    }

    @Override
    public void run() {
        MainActivity activity = menu.activity;
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", item.pkg, null)));
                break;
            case 1:
                activity.desktopWidgets.host.startAppWidgetConfigureActivityForResult(activity, item.widgetId, 0, -1, null);
                break;
            case 2:
                activity.startActivity(new Intent(activity, ClockSettingsActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WatchFaces.getWatchLink(item.url))));
                break;
            case 4: {
                ItemInfo2 widget = widget();
                if (widget != null) activity.desktopWidgets.resetSize(menu.owner, widget);
                break;
            }
            default: {
                ItemInfo2 widget = widget();
                if (widget != null) activity.desktopWidgets.remove(menu.owner, widget);
                break;
            }
        }
    }
}
