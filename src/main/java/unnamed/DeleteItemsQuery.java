package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A Room block run through DBUtil.performBlocking (the first commit's lambda of a DAO's inlined delete), made with
 * a launcher widget's id (StartupTask 19: 10006 the search widget, 10008 the analog clock, DesktopWidgets' ids).
 */
public final class DeleteItemsQuery implements Function1<SQLiteConnection, Object> {
    public final int widgetId;

    public DeleteItemsQuery(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows the statement (which rows, by which column): a new one would be invented, so it does no work.
        return null;
    }
}
