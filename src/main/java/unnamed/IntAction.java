package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A Room block run through DBUtil.performBlocking with an int (a kind dispatcher, like SizeSpec): TaskDispatcher 16
 * runs kind 11 for each home row id it deletes.
 */
public final class IntAction implements Function1<SQLiteConnection, Object> {
    public final int value;
    public final byte kind;

    public IntAction(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows kind 11's SQL (the row delete's table and column; a new statement would be invented).
        return null;
    }
}
