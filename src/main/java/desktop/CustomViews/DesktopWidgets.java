/*
 * Keeps desktop widgets in ViewItemTable rows and shows them on the pager's pages. Pages added to
 * the pager are attached, and each load reads the page's rows on the executor and hands them to
 * the page's widgetManager on the UI thread. A system widget is added through selectWidget,
 * bindWidget, an optional bind or configure screen, onActivityResult and addSystemWidget. All of
 * these share pendingId, pendingInfo and pendingPage, so one add is in flight at a time. Every
 * insert places the row in free cells, stores it and reloads its page.
 */
package desktop.CustomViews;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.SystemWidgetDialog;
import com.mh.xiaomilauncher.model.WidgetItem;
import com.mh.xiaomilauncher.model.WidgetModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import desktop.DB.ViewItemTable;
import desktop.Menus.WidgetContextMenu;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;
import unnamed.ItemInfo2;

/**
 * The widgets of the desktop pages: rows of parentFolder "Widgets" with the page's pageNo. A system
 * widget's row holds its appWidgetId (isSystemWidget), a launcher widget's row one of the ids below.
 * Each page in the pager shows them through its HomeWidgetManager (a host per row), put back whenever the page rebuilds its cells.
 */
public class DesktopWidgets {
    /**
     * HOST_ID names this launcher's widget host; onActivityResult acts only on the two request
     * codes.
     */
    public static final int HOST_ID = 1024, REQUEST_BIND = 1101, REQUEST_CONFIGURE = 1102;
    /**
     * These launcher widget ids are stored in a row's widgetId where a system widget keeps its
     * appWidgetId; isSystemWidget tells the two apart.
     */
    public static final int CLOCK = 10001, BATTERY = 10002, ANALOG_CLOCK = 10008, MATERIAL_STORAGE = 10009,
            MATERIAL_RAM = 10010, MATERIAL_BATTERY = 100011, MATERIAL_BATTERY_TWO = 100013, BATTERY_MIX_ONE = 100014,
            BATTERY_MIX_TWO = 100015, BATTERY_MIX_THREE = 100016, MATERIAL_NOTES = 100017, MATERIAL_MUSIC = 100018;
    public static final int MUSIC = 10007, SEARCH = 10006;
    /** The launcher's own widgets, in the order DesktopWidgetsDialog lists them. */
    public static final int[] LAUNCHER_WIDGETS = {CLOCK, ANALOG_CLOCK, BATTERY, MATERIAL_BATTERY, MATERIAL_BATTERY_TWO,
            BATTERY_MIX_ONE, BATTERY_MIX_TWO, BATTERY_MIX_THREE, MATERIAL_RAM, MATERIAL_STORAGE, MATERIAL_NOTES, MUSIC, MATERIAL_MUSIC, SEARCH};

    private final MainActivity activity;
    public final MyAppWidgetHost host;
    public final AppWidgetManager manager;
    private WidgetContextMenu widgetMenu;
    private BroadcastReceiver batteryReceiver;
    /**
     * These hold the widget being added from bindWidget until its row is inserted or cancelled; a
     * second bindWidget before then overwrites them.
     */
    private AppWidgetProviderInfo pendingInfo;
    private int pendingId = -1, pendingPage;

    public DesktopWidgets(MainActivity activity) {
        this.activity = activity;
        host = new MyAppWidgetHost(activity.getApplicationContext(), activity, HOST_ID);
        manager = AppWidgetManager.getInstance(activity);
        // Widget ids the host holds that no widget row uses (a bind left half-done) are released.
        activity.executor.execute(new unnamed.WidgetRunnable(host, (byte) 1));
        // Each page the pager adds is attached; removing a page needs nothing here.
        activity.viewPager.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof DesktopView) attach((DesktopView) child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** Keeps the page's widget hosts on it (its cell rebuild drops every child) and loads its widgets. */
    private void attach(DesktopView page) {
        // Only HomeScreenView pages hold widgets.
        if (!(page instanceof HomeScreenView)) return;
        HomeScreenView home = (HomeScreenView) page;
        page.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
            }

            public void onChildViewRemoved(View parent, View child) {
                if (home.widgetOf(child) != null) {
                    // The re-add is posted so it runs after the removal finishes, and only if the
                    // host is still unattached and the page's widgetOf still knows it.
                    page.post(() -> {
                        if (child.getParent() == null && home.widgetOf(child) != null) page.addView(child);
                    });
                }
            }
        });
        load(home);
    }

    /** Rebuilds the page's widgets from its rows (HomeWidgetManager.syncWidgets). */
    public void load(HomeScreenView page) {
        // pageNo is read on the UI thread before the worker uses it.
        int pageNo = page.pageNo;
        activity.executor.execute(() -> {
            // The database read runs on the executor; building items and syncing views happen back
            // on the UI thread.
            List<ViewItemTable> rows = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", pageNo);
            activity.runOnUiThread(() -> {
                ArrayList<ItemInfo2> widgets = new ArrayList<>();
                for (ViewItemTable row : rows) widgets.add(toItem(row));
                // A system widget whose provider is gone leaves the page and its row (HomeRepository).
                unnamed.HomeRepository.removeStaleWidgets(activity, widgets);
                page.widgetManager.syncWidgets(widgets);
            });
        });
    }

    /** A widget row as the home's widget item: its id, kind, place (px) and size (dp). */
    static ItemInfo2 toItem(ViewItemTable row) {
        ItemInfo2 widget = new ItemInfo2();
        widget.kind = 2;
        widget.id = row.id;
        widget.isAppWidget = row.isSystemWidget;
        widget.widgetId = row.widgetId;
        widget.page = row.pageNo;
        widget.container = row.parentFolder;
        widget.left = row.xP;
        widget.top = row.yP;
        widget.widthDp = row.widgetWidthDp;
        widget.heightDp = row.widgetHeightDp;
        widget.placement = row.isHidden ? 1 : 0;
        // widget.source is the object remove() later passes to the DAO's delete.
        ViewItem source = new unnamed.ItemHolder(row, null).getItem();
        source.isResizeEnabled = row.isResizeEnabled;
        source.widgetWidthDp = row.widgetWidthDp;
        source.widgetHeightDp = row.widgetHeightDp;
        source.xP = row.xP;
        source.yP = row.yP;
        source.type = row.type;
        widget.source = source;
        return widget;
    }

    /** The page's widget hosts, in the order they stand on it. */
    public static List<View> hosts(DesktopView page) {
        ArrayList<View> hosts = new ArrayList<>();
        // The instanceof test in the loop condition gives an empty list for a page that isn't a
        // HomeScreenView.
        for (int i = 0; page instanceof HomeScreenView && i < page.getChildCount(); i++) {
            if (((HomeScreenView) page).widgetOf(page.getChildAt(i)) != null) hosts.add(page.getChildAt(i));
        }
        return hosts;
    }

    /** The desktop menu's widgets row: system or launcher widgets, over the page. */
    public void showWidgetMenu(DesktopView page) {
        ViewGroup root = (ViewGroup) activity.binding.getRoot();
        // The previous menu view is taken off the root first, so only one widget menu stands over
        // the page.
        if (widgetMenu != null) root.removeView(widgetMenu.getMenu());
        widgetMenu = new WidgetContextMenu(activity, page);
        widgetMenu.createMenu();
        root.addView(widgetMenu.getMenu(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        widgetMenu.showMenu(root.getWidth() / 4, root.getHeight() / 3);
    }

    public WidgetContextMenu getWidgetMenu() {
        return widgetMenu;
    }

    /** Lists the installed widget providers by app; the one picked is bound and put on the page in view. */
    public void selectWidget() {
        PackageManager pm = activity.getPackageManager();
        // Groups providers by package, in the order the manager lists them; an unknown package
        // keeps its name as label and a null icon.
        LinkedHashMap<String, WidgetModel> byPackage = new LinkedHashMap<>();
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            String pkg = info.provider.getPackageName();
            WidgetModel model = byPackage.get(pkg);
            if (model == null) {
                String label = pkg;
                android.graphics.drawable.Drawable icon = null;
                try {
                    label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
                    icon = pm.getApplicationIcon(pkg);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                model = new WidgetModel(pkg, label, icon);
                byPackage.put(pkg, model);
            }
            model.widgetItems.add(new WidgetItem(info, info.loadLabel(pm)));
        }
        // The dialog's (group, position) pick indexes this refreshed list.
        activity.widgetModels.clear();
        activity.widgetModels.addAll(byPackage.values());
        // The pager's current item index is passed as the pageNo.
        new SystemWidgetDialog(activity, activity.widgetModels, (group, position) ->
                bindWidget(activity.widgetModels.get(group).widgetItems.get(position).info, activity.viewPager.getCurrentItem()))
                .showDialog();
    }

    /** Allocates an id for the provider; asks the user to allow the binding when the system wants it. */
    public void bindWidget(AppWidgetProviderInfo info, int pageNo) {
        // The id stays in pendingWidgetIds until its row is inserted or the user cancels.
        int id = host.allocateAppWidgetId();
        MainActivity.pendingWidgetIds.add(id);
        pendingId = id;
        pendingInfo = info;
        pendingPage = pageNo;
        // Binds at once when the launcher may already bind this provider; otherwise the system's
        // bind screen answers through onActivityResult with REQUEST_BIND.
        if (manager.bindAppWidgetIdIfAllowed(id, info.provider)) {
            configureOrAdd(id, info);
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
            activity.startActivityForResult(intent, REQUEST_BIND);
        }
    }

    private void configureOrAdd(int id, AppWidgetProviderInfo info) {
        // A provider with a configure screen gets its row only after that screen returns
        // RESULT_OK.
        if (info.configure != null) {
            host.startAppWidgetConfigureActivityForResult(activity, id, 0, REQUEST_CONFIGURE, null);
        } else {
            addSystemWidget(id, info, pendingPage);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_BIND && requestCode != REQUEST_CONFIGURE) return;
        // The id comes from the result extra, or pendingId when there is no data or extra.
        int id = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingId) : pendingId;
        // A cancel at either step releases the id, so no bound id is left without a row.
        if (resultCode != Activity.RESULT_OK) {
            MainActivity.pendingWidgetIds.remove(id);
            host.deleteAppWidgetId(id);
        } else if (requestCode == REQUEST_BIND) {
            // The manager's info for the bound id is preferred, with the info from bindWidget as
            // the fallback.
            configureOrAdd(id, manager.getAppWidgetInfo(id) != null ? manager.getAppWidgetInfo(id) : pendingInfo);
        } else {
            addSystemWidget(id, pendingInfo, pendingPage);
        }
    }

    private void addSystemWidget(int id, AppWidgetProviderInfo info, int pageNo) {
        float density = activity.getResources().getDisplayMetrics().density;
        // The provider's px minimum becomes dp with a floor of 80: minWidth 250 at density 2.5
        // gives 100 dp, and minHeight 110 gives 44, raised to 80.
        ViewItemTable row = newRow(id, pageNo, Math.max(80, (int) (info.minWidth / density)),
                Math.max(80, (int) (info.minHeight / density)));
        row.isSystemWidget = true;
        row.pkg = info.provider.getPackageName();
        row.infoName = info.provider.getClassName();
        row.label = info.loadLabel(activity.getPackageManager());
        row.isResizeEnabled = info.resizeMode != AppWidgetProviderInfo.RESIZE_NONE;
        insert(row);
    }

    /** Puts one of the launcher's own widgets on the page. */
    public void addLauncherWidget(int widgetId, int pageNo) {
        // The search bar is put down at size 150, which HomeWidgetManager resolves to its measured size.
        ViewItemTable row = widgetId == SEARCH ? newRow(widgetId, pageNo, 150, 150) : newRow(widgetId, pageNo, 160, 160);
        // The label holds the widget's id as text.
        row.label = String.valueOf(widgetId);
        row.isResizeEnabled = true;
        insert(row);
    }

    private static ViewItemTable newRow(int widgetId, int pageNo, int widthDp, int heightDp) {
        ViewItemTable row = new ViewItemTable();
        // load's query finds rows by this parentFolder and pageNo.
        row.parentFolder = "Widgets";
        row.type = "Widget";
        row.widgetId = widgetId;
        row.pageNo = pageNo;
        row.widgetWidthDp = widthDp;
        row.widgetHeightDp = heightDp;
        row.isCurrentUser = true;
        return row;
    }

    private void insert(ViewItemTable row) {
        // Placement runs first on the UI thread because it reads the page's views and size.
        placeInFreeCells(row);
        activity.executor.execute(() -> {
            // The DAO's returned row id is kept on the row.
            row.id = (int) FileExplorerApp.getDatabase().viewItemDao().insert(row);
            // A system widget's id has its row now: it is no longer waiting for its bind.
            if (row.isSystemWidget) MainActivity.pendingWidgetIds.remove(row.widgetId);
            activity.runOnUiThread(() -> {
                // Only a page that is now a child of the pager is reloaded here; any other page
                // loads its rows when it is attached.
                DesktopView page = page(row.pageNo);
                if (page instanceof HomeScreenView) load((HomeScreenView) page);
            });
        });
    }

    /** The widget takes the first free cells of its page: empty ones that no other widget covers. */
    private void placeInFreeCells(ViewItemTable row) {
        DesktopView page = page(row.pageNo);
        // A page that is absent or not yet laid out leaves the widget at the top left.
        row.xP = row.yP = 0;
        if (page == null || page.getWidth() == 0) return;
        int cellW = page.getWidth() / DesktopView.COLUMNS, cellH = page.getHeight() / DesktopView.ROWS;
        float density = activity.getResources().getDisplayMetrics().density;
        // Cells spanned: 160 dp at density 3 is 480 px, and with cellW 270 that gives ceil(1.78) =
        // 2 columns, clamped to 1..COLUMNS.
        int spanX = Math.max(1, Math.min(DesktopView.COLUMNS, (int) Math.ceil(row.widgetWidthDp * density / cellW)));
        int spanY = Math.max(1, Math.min(DesktopView.ROWS, (int) Math.ceil(row.widgetHeightDp * density / cellH)));
        // Origins are scanned row by row; one whose span would pass the right or bottom edge is
        // skipped.
        for (int i = 0; i < DesktopView.COLUMNS * DesktopView.ROWS; i++) {
            int col = i % DesktopView.COLUMNS, line = i / DesktopView.COLUMNS;
            if (col + spanX > DesktopView.COLUMNS || line + spanY > DesktopView.ROWS) continue;
            android.graphics.Rect area = new android.graphics.Rect(col * cellW, line * cellH, (col + spanX) * cellW, (line + spanY) * cellH);
            boolean free = true;
            for (int c = 0; c < spanX * spanY && free; c++) {
                int cell = (line + c / spanX) * DesktopView.COLUMNS + col + c % spanX;
                // A covered cell is free when it lies past the page's items or holds an "AppEmpty"
                // row.
                free = cell >= page.mViews.size() || "AppEmpty".equals(page.mViews.get(cell).type);
            }
            // The area must also miss every widget already on the page, with left and top in px
            // and size in dp times density.
            for (View host : hosts(page)) {
                ItemInfo2 widget = (ItemInfo2) host.getTag();
                free &= !android.graphics.Rect.intersects(area, new android.graphics.Rect(widget.left, widget.top,
                        widget.left + (int) (widget.widthDp * density), widget.top + (int) (widget.heightDp * density)));
            }
            // The first free origin wins; if none is free, the row stays at 0, 0.
            if (free) {
                row.xP = area.left;
                row.yP = area.top;
                return;
            }
        }
    }

    /**
     * Finds the page by its pageNo among the pager's current children, not by position; null when
     * it isn't there.
     */
    private DesktopView page(int pageNo) {
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View child = activity.viewPager.getChildAt(i);
            if (child instanceof DesktopView && ((DesktopView) child).pageNo == pageNo) return (DesktopView) child;
        }
        return null;
    }

    /** Reset widget size: back to the size it was put down with (a system widget's provider minimum, else 160 dp). */
    public void resetSize(HomeScreenView page, ItemInfo2 widget) {
        // Launcher widgets, and system widgets whose provider info is gone, fall back to 160 dp.
        AppWidgetProviderInfo info = widget.isAppWidget ? manager.getAppWidgetInfo(widget.widgetId) : null;
        float density = activity.getResources().getDisplayMetrics().density;
        page.widgetManager.resizeWidget(widget, info != null ? Math.max(80, (int) (info.minWidth / density)) : 160,
                info != null ? Math.max(80, (int) (info.minHeight / density)) : 160);
        unnamed.HomeRepository.updateWidgetView(page, widget);
    }

    /** Remove: the widget's host leaves the page, a system widget's id the host, and its row the table. */
    public void remove(HomeScreenView page, ItemInfo2 widget) {
        View view = (View) page.widgetManager.viewsByItem.remove(widget);
        if (view != null) page.widgetManager.removeWidgetView(view);
        // Only system widgets own an id allocated from the host; launcher widget ids are the
        // constants above.
        if (widget.isAppWidget) host.deleteAppWidgetId(widget.widgetId);
        activity.executor.execute(() -> FileExplorerApp.getDatabase().viewItemDao().delete(widget.source));
    }

    /** A system widget held and dragged (MyWidgetHostView hands the touches over): it moves. */
    public void systemWidgetTouch(View hostView, android.view.MotionEvent event) {
        // hostView sits in the page's widget host, which must be a child of a HomeScreenView.
        View widgetHost = (View) hostView.getParent();
        if (widgetHost == null || !(widgetHost.getParent() instanceof HomeScreenView)) return;
        HomeScreenView page = (HomeScreenView) widgetHost.getParent();
        // The first event of a drag picks the held widget; later events move the same one.
        if (page.heldWidget == null) page.heldWidget = page.widgetOf(widgetHost);
        page.moveHeldWidget(event);
    }

    /** Once: every battery change goes to the battery widgets alive on the pages. */
    public void registerBatteryReceiver() {
        // The guard keeps a second call from registering another receiver.
        if (batteryReceiver != null) return;
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.batteryIntent = intent;
                if (activity.batteryWidget != null) activity.batteryWidget.batteryInfo(intent);
                if (activity.materialBatteryWidget != null) activity.materialBatteryWidget.batteryInfo(intent);
                if (activity.materialBatteryTwoWidget != null) activity.materialBatteryTwoWidget.batteryInfo(intent);
                if (activity.batteryMixOneWidget != null) activity.batteryMixOneWidget.batteryInfo(intent);
                if (activity.batteryMixTwoWidget != null) activity.batteryMixTwoWidget.batteryInfo(intent);
                if (activity.batteryMixThreeWidget != null) activity.batteryMixThreeWidget.batteryInfo(intent);
            }
        };
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives soon after
        // registering.
        activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void onDestroy() {
        // Clearing the field afterwards lets registerBatteryReceiver register again later.
        if (batteryReceiver != null) activity.unregisterReceiver(batteryReceiver);
        batteryReceiver = null;
        if (activity.materialMusicWidget != null) activity.materialMusicWidget.releaseMediaPlayer();
        if (activity.musicWidget != null) activity.musicWidget.mediaPlayer.release();
    }
}
