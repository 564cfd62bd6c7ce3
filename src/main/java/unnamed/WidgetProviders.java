package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/** The provider behind an app widget id; null when none is (its app is gone or the id unbound). */
public final class WidgetProviders {
    private WidgetProviders() {
    }

    public static AppWidgetProviderInfo find(Context context, int appWidgetId) {
        return AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
    }
}
