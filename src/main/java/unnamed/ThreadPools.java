package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import desktop.CustomViews.DesktopView;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

/** The home's background pool, and the system widget look-ups its menus make. */
public final class ThreadPools {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    static {
        executor.allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }

    /** The provider of a system widget's id, or null once it is gone. */
    public static AppWidgetProviderInfo getProviderInfo(Context context, ViewItem item) {
        return AppWidgetManager.getInstance(context).getAppWidgetInfo(item.widgetId);
    }

    /** A system widget whose provider has a set-up screen it may open again (API 28's reconfigurable flag). */
    public static boolean isReconfigurable(Context context, ViewItem item) {
        if (!item.isSystemWidget) return false;
        AppWidgetProviderInfo info = getProviderInfo(context, item);
        if (info == null || info.configure == null) return false;
        return Build.VERSION.SDK_INT < 28
                || (info.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE) != 0;
    }

    /** Whether the row's app is still installed: FileUtils3.isPackageInstalled (it also knows the launcher's own keys). */
    public static boolean isAppInstalled(Activity activity, ViewItemTable row) {
        return FileUtils3.isPackageInstalled(activity, row.pkg);
    }

    /** The row as the views hold it, with its row id (mID) for the DAO's deleteItem. */
    public static ViewItem toViewItem(ViewItemTable row) {
        return DesktopView.toViewItem(row);
    }

    /** Runs the task on the activity's main thread. */
    public static void runOnUi(Activity activity, Runnable task) {
        activity.runOnUiThread(task);
    }

    /** dp in pixels at the context's density, rounded (Util.convertDpToPixel). */
    public static int dpToPx(int dp, Context context) {
        return Math.round(com.mh.xiaomilauncher.util.Util.convertDpToPixel(dp, context));
    }

    /**
     * The host of one home widget: a LinearLayout holding the widget's view (a system widget's
     * AppWidgetHostView, or the launcher widget of that id), whose long press is the host's.
     * Null where the widget can't be shown (a system widget whose provider is gone, an unknown id).
     */
    public static android.view.View createWidgetView(Context context, ViewItem item) {
        com.mh.xiaomilauncher.activity.MainActivity activity = (com.mh.xiaomilauncher.activity.MainActivity) context;
        android.view.View content;
        if (item.isSystemWidget) {
            AppWidgetProviderInfo info = getProviderInfo(context, item);
            content = info == null ? null : activity.desktopWidgets.host.createView(activity, item.widgetId, info);
        } else {
            switch (item.widgetId) {
                case desktop.CustomViews.DesktopWidgets.CLOCK: content = new desktop.widgets.ClockWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.ANALOG_CLOCK: content = new AnalogClockWidget(activity).clockView; break;
                case desktop.CustomViews.DesktopWidgets.BATTERY: content = new desktop.widgets.BatteryWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MATERIAL_BATTERY: content = new desktop.widgets.MaterialBatteryWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MATERIAL_BATTERY_TWO: content = new desktop.widgets.MaterialBatteryTwoWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.BATTERY_MIX_ONE: content = new desktop.widgets.BatteryMixOneWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.BATTERY_MIX_TWO: content = new desktop.widgets.BatteryMixTwoWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.BATTERY_MIX_THREE: content = new desktop.widgets.BatteryMixThreeWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MATERIAL_RAM: content = new desktop.widgets.MaterialRAMWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MATERIAL_STORAGE: content = new desktop.widgets.MaterialStorageWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MATERIAL_NOTES: content = new desktop.widgets.MaterialNotesWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MUSIC: content = new desktop.widgets.MusicWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.MATERIAL_MUSIC: content = new desktop.widgets.MaterialMusicWidget(activity).getViewContainer(); break;
                case desktop.CustomViews.DesktopWidgets.SEARCH: content = new SearchWidgetController(activity).view; break;
                default: content = null;
            }
        }
        if (content == null) return null;
        android.widget.LinearLayout host = new android.widget.LinearLayout(context);
        host.addView(content, new android.widget.LinearLayout.LayoutParams(-1, -1));
        content.setOnLongClickListener(v -> host.performLongClick());
        activity.widgetRegistry.entries.add(new WidgetEntry(content));
        return host;
    }

    // pendAN: what DispatchTask2 24 does with each old app entry before the entries are read again: a plain
    // declared member, no file shows what it applies.
    public static void apply(Object key, Object value, boolean flag) {
    }

    // pendAT: BackgroundTask5 1 (an app let out of the locked apps) first updates the app's package (its name, its
    // user, false): a plain declared member, no file shows what it updates.
    public static void updatePackage(String pkg, boolean isCurrentUser, boolean flag) {
    }
}
