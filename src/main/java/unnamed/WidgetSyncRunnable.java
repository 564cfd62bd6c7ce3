/*
 * Carries a target and two ints and, by kind, either removes a home screen page from the database
 * or forwards a scroll offset to a listener. Kind 0 uses first as the page to remove and second as
 * the current page count; it makes sure the shared database is usable, posts UI tasks back to the
 * activity for each step, and renumbers later pages. Kind 2 and every other kind pass first and
 * second as x and y to the target's scroll listener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mh.xiaomilauncher.DB.AppDatabase;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.DB.ViewItemDAO;

import java.util.Arrays;
import java.util.List;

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
                int pageCount = this.second;
                int page = this.first;
                HomeContextMenu2 homeContextMenu2 = (HomeContextMenu2) this.target;
                AppDatabase appDatabase = FileExplorerApp.getDatabase();
                // Room's connection state (its connection manager's handle) is read through isOpen().
                boolean closed = !appDatabase.isOpen();
                if (closed) {
                    // Reopen the shared database if its connection is gone.
                    Context applicationContext = ((Activity) homeContextMenu2.context).getApplicationContext();
                    Class<AppDatabase> cls = AppDatabase.class;
                    // The build happens under a lock on the database class and only while the
                    // static field is null, so concurrent callers create at most one instance.
                    synchronized (cls) {
                        if (FileExplorerApp.database == null) {
                            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, cls, "app_database");
                            builder.addMigrations(FileExplorerApp.MIGRATION_2, FileExplorerApp.MIGRATION_1, FileExplorerApp.MIGRATION_3);
                            FileExplorerApp.database = (AppDatabase) builder.build();
                        }
                    }
                    appDatabase = FileExplorerApp.getDatabase();
                }
                ViewItemDAO databaseManager = appDatabase.viewItemDao();
                // Each of the two widget types found on the page triggers its own UI task, 0 or 1,
                // before the page is cleared.
                if (!databaseManager.getSearchWidgetAsc("Widgets", 10007, page).isEmpty()) {
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 0));
                }
                if (!databaseManager.getSearchWidgetAsc("Widgets", 100018, page).isEmpty()) {
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 1));
                }
                // Items of these two names are passed to clearPage as the ones to keep.
                List keptPages = Arrays.asList("Locked Apps", "Hidden Apps");
                // When the pager shows a page before the last one, pages after the removed one
                // shift down: with pageCount 4 and page 1, pages 2 and 3 become 1 and 2.
                if (((MainActivity) ((Activity) homeContextMenu2.context)).viewPager.getCurrentItem() < pageCount - 1) {
                    PreferenceHelper.setPageCount((Activity) homeContextMenu2.context, pageCount - 1);
                    databaseManager.clearPage(page, keptPages);
                    for (int laterPage = 0; laterPage < pageCount; laterPage++) {
                        if (laterPage > page) {
                            databaseManager.updatePageNo(laterPage, laterPage - 1);
                        }
                    }
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 2));
                } else {
                    // Otherwise no renumbering is done; the removed page index is marked
                    // first-time for both portrait and landscape, and UI task 3 follows.
                    PreferenceHelper.setPageCount((Activity) homeContextMenu2.context, pageCount - 1);
                    databaseManager.clearPage(page, keptPages);
                    PreferenceHelper.markPortFirstTime((Activity) homeContextMenu2.context, String.valueOf(page));
                    PreferenceHelper.markLandFirstTime((Activity) homeContextMenu2.context, String.valueOf(page));
                    ((Activity) homeContextMenu2.context).runOnUiThread(new WidgetSyncUiTask(this, (byte) 3));
                }
                break;
            case 2:
                // The listener is optional; with none set the offsets are dropped.
                ScrollListener scrollListener = ((ScrollingView) this.target).scrollListener;
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(this.first, this.second);
                    break;
                }
                break;
            default:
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
