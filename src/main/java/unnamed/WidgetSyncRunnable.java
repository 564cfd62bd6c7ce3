package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several tasks on target, chosen by kind. The meaning of the two ints depends on the
 * kind.
 */
public final class WidgetSyncRunnable implements Runnable {
    // Selects which task run() performs.
    public final byte kind;
    public final Object target;
    public final int first;
    public final int second;

    public WidgetSyncRunnable(Object target, int first, int second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // first is the page being removed, and second is the page count before removal.
                int pageCount = this.second;
                int page = this.first;
                HomeContextMenu2 homeContextMenu2 = (HomeContextMenu2) this.target;
                AppDatabase appDatabase = FileExplorerApp.getDatabase();
                DbConnectionManager connectionManager = appDatabase.connectionManager;
                if (connectionManager == null) {
                    ObjectUtils.throwUninitialized("connectionManager");
                    throw null;
                }
                DbHandle dbHandle = (DbHandle) connectionManager.handle;
                boolean closed = true;
                // A missing handle counts as closed, the same as a closed one.
                if (dbHandle != null && dbHandle.isOpen()) {
                    closed = false;
                }
                if (closed) {
                    // Reopen the shared database if its connection is gone.
                    Context applicationContext = ((Activity) homeContextMenu2.context).getApplicationContext();
                    Class<AppDatabase> cls = AppDatabase.class;
                    // The database is built under the class lock and only when none exists, so
                    // concurrent callers build at most one.
                    synchronized (cls) {
                        if (FileExplorerApp.database == null) {
                            DatabaseBuilder builder = DatabaseFactory.databaseBuilder(applicationContext, cls, "app_database");
                            builder.addMigrations(FileExplorerApp.MIGRATION_2, FileExplorerApp.MIGRATION_1, FileExplorerApp.MIGRATION_3);
                            FileExplorerApp.database = (AppDatabase) builder.build();
                        }
                    }
                    appDatabase = FileExplorerApp.getDatabase();
                }
                DatabaseManager databaseManager = appDatabase.viewItemDao();
                // A UI follow-up is posted to the activity for each of these widget items found on
                // the page.
                if (databaseManager.findItem("Widgets", 10007, page) != null) {
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 0));
                }
                if (databaseManager.findItem("Widgets", 100018, page) != null) {
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 1));
                }
                List keptPages = Arrays.asList("Locked Apps", "Hidden Apps");
                // When the pager's current item is before the last page, each later page is passed
                // to MovePageQuery with its index minus one. For example, with 5 pages and page 2
                // removed, (2,3) then (3,4).
                if (((MainActivity) ((Activity) homeContextMenu2.context)).pager.getCurrentItem() < pageCount - 1) {
                    LauncherPreferences.setPageCount((Activity) homeContextMenu2.context, pageCount - 1);
                    databaseManager.clearPage(page, keptPages);
                    for (int laterPage = 0; laterPage < pageCount; laterPage++) {
                        if (laterPage > page) {
                            ToastMaker.execute((AppDatabase_Impl) databaseManager.db, false, true, new MovePageQuery(laterPage - 1, laterPage));
                        }
                    }
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 2));
                } else {
                    // Otherwise no pages move, and both first-time markers are set to the removed
                    // page's index.
                    LauncherPreferences.setPageCount((Activity) homeContextMenu2.context, pageCount - 1);
                    databaseManager.clearPage(page, keptPages);
                    LauncherPreferences.setPortFirstTime((Activity) homeContextMenu2.context, String.valueOf(page));
                    LauncherPreferences.setLandFirstTime((Activity) homeContextMenu2.context, String.valueOf(page));
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 3));
                }
                break;
            case 1:
                // first is the target page and second is the source page.
                DatabaseManager rowManager = (DatabaseManager) this.target;
                int sourcePage = this.second;
                List<DesktopRow> targetRows = rowManager.rowsForPage(this.first);
                List<DesktopRow> sourceRows = rowManager.rowsForPage(sourcePage);
                // Acts only when both pages have rows. The first target row takes the first source
                // row's values and is saved before the source row is deleted.
                if (!targetRows.isEmpty() && !sourceRows.isEmpty()) {
                    DesktopRow desktopRow = targetRows.get(0);
                    DesktopRow desktopRow2 = sourceRows.get(0);
                    ThreadPoolExecutor executor = ThreadPools.executor;
                    desktopRow.b = desktopRow2.b;
                    desktopRow.j = desktopRow2.j;
                    desktopRow.g = desktopRow2.g;
                    desktopRow.I = desktopRow2.I;
                    desktopRow.i = desktopRow2.i;
                    desktopRow.l = desktopRow2.l;
                    desktopRow.k = desktopRow2.k;
                    desktopRow.F = desktopRow2.F;
                    desktopRow.G = desktopRow2.G;
                    desktopRow.m = desktopRow2.m;
                    desktopRow.p = desktopRow2.p;
                    desktopRow.q = desktopRow2.q;
                    desktopRow.r = desktopRow2.r;
                    desktopRow.o = desktopRow2.o;
                    desktopRow.n = desktopRow2.n;
                    desktopRow.s = desktopRow2.s;
                    desktopRow.y = desktopRow2.y;
                    desktopRow.t = desktopRow2.t;
                    desktopRow.u = desktopRow2.u;
                    desktopRow.v = desktopRow2.v;
                    desktopRow.w = desktopRow2.w;
                    desktopRow.x = desktopRow2.x;
                    desktopRow.z = desktopRow2.z;
                    desktopRow.A = desktopRow2.A;
                    desktopRow.H = desktopRow2.H;
                    desktopRow.J = desktopRow2.J;
                    rowManager.updateRow(desktopRow);
                    rowManager.deleteRow(sourceRows.get(0));
                    break;
                }
                break;
            case 2:
                // first and second are forwarded as scroll values. Nothing happens without a
                // listener.
                ScrollListener scrollListener = ((ScrollingView) this.target).scrollListener;
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(this.first, this.second);
                    break;
                }
                break;
            default:
                // first and second are forwarded as scroll values. Nothing happens without a
                // listener.
                ScrollingContainer scrollingContainer = (ScrollingContainer) this.target;
                int scrollX = this.first;
                int scrollY = this.second;
                ScrollListener containerListener = scrollingContainer.scrollListener;
                if (containerListener != null) {
                    containerListener.onScrollChanged(scrollX, scrollY);
                    break;
                }
                break;
        }
    }
}
