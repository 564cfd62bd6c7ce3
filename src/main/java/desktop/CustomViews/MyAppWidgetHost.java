/*
 * Widget host whose views are all MyWidgetHostView instances tied to the activity given at
 * construction.
 */
package desktop.CustomViews;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public class MyAppWidgetHost extends AppWidgetHost {
    private final Activity activityContext;

    public MyAppWidgetHost(Context context, Activity activityContext, int hostId) {
        super(context, hostId);
        this.activityContext = activityContext;
    }

    /**
     * The widget id and provider info are not passed to the view.
     */
    @Override
    public AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new MyWidgetHostView(context, activityContext);
    }
}
