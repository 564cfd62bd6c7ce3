package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * The Room block HomeRepository.movePageItem runs through DBUtil.performBlocking: moves a row from page source to
 * destination while cur_page shows (kind 0 for horizontal paging, 1 otherwise). Members only as called.
 */
public final class PageMoveTask implements Function1<SQLiteConnection, Object> {
    public final int currentPage;
    public final int source;
    public final int destination;
    public final long rowId;
    public final byte kind;

    public PageMoveTask(int currentPage, int source, int destination, long rowId, byte kind) {
        this.currentPage = currentPage;
        this.source = source;
        this.destination = destination;
        this.rowId = rowId;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows the page move's SQL (a new statement would be invented), so neither kind does any work.
        return null;
    }
}
