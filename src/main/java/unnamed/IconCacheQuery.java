package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A kind dispatcher of Room blocks run through DBUtil.performBlocking (the first commit's lambdas of a DAO's
 * inlined body, made with a kind). Kind 2 is the app entries' write DispatchTask2 24 runs (GatedRunnablePending names kind 0, a theme icon read).
 */
public final class IconCacheQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public IconCacheQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows the SQL of any kind (a new statement would be invented), so no kind does any work.
        return null;
    }
}
