package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A kind dispatcher of Room blocks run through DBUtil.performBlocking (the first commit's lambdas of a DAO's
 * inlined body, made with a kind). Kind 11 is the desktop rows' write DispatchTask2 24 runs on the database before its lists are read again (LauncherUtils and StartupTaskPending name kinds 13, 26 and 27 in other roles).
 */
public final class SizeSpec implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public SizeSpec(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows the SQL of any kind (a new statement would be invented), so no kind does any work.
        return null;
    }
}
