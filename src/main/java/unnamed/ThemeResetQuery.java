package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A kind dispatcher of Room blocks run through DBUtil.performBlocking (the first commit's lambdas of a DAO's
 * inlined body, made with a kind): StartupTask's theme reset runs kind 29 on the icon pack rows (no DAO of AppDatabase holds them).
 */
public final class ThemeResetQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public ThemeResetQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows the SQL of any kind (a new statement would be invented), so no kind does any work.
        return null;
    }
}
