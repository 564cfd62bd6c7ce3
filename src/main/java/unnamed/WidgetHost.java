/*
 * An app widget host with host id 14. Its views are created non-interactive, linked to the stored
 * activity, and given a shared executor.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class WidgetHost extends AppWidgetHost {
    public final MainActivity activity;

    public WidgetHost(MainActivity mainActivity, MainActivity mainActivity2) {
        // The first activity is the host's context, and the second is the one handed to each view
        // created.
        super(mainActivity, 14);
        this.activity = mainActivity2;
    }

    @Override // android.appwidget.AppWidgetHost
    public final AppWidgetHostView onCreateView(Context context, int i, AppWidgetProviderInfo appWidgetProviderInfo) {
        WidgetHostView widgetHostView = new WidgetHostView(context);
        widgetHostView.interactiveMode = false;
        widgetHostView.activity = this.activity;
        widgetHostView.setExecutor(WidgetHostView.EXECUTOR);
        return widgetHostView;
    }
}
