package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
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

    /** Whether the row's app is still installed (its package is known to the package manager). */
    public static boolean isAppInstalled(Activity activity, ViewItemTable row) {
        try {
            activity.getPackageManager().getPackageInfo(row.pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The row as the views hold it, with its row id (mID) for the DAO's deleteItem. */
    public static ViewItem toViewItem(ViewItemTable row) {
        return DesktopView.toViewItem(row);
    }

    /** Runs the task on the activity's main thread. */
    public static void runOnUi(Activity activity, Runnable task) {
        activity.runOnUiThread(task);
    }
}
