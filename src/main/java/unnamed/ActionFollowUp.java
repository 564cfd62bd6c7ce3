package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/**
 * What follows an ActionRunnable in DispatchRunnable 1: the app's home-screen widgets are refreshed
 * (TaskRunnable2Pending's same lambda names it WidgetRefresher.refresh): each of the app's widget
 * providers is sent the system's update for its widgets.
 */
public final class ActionFollowUp {
    private ActionFollowUp() {
    }

    public static void handle(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids.length == 0) continue;
            context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        }
    }
}
