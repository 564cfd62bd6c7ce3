package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A kind dispatcher of Room blocks run through DBUtil.performBlocking (the first commit's lambdas of a DAO's
 * inlined body, made with a kind): StartupTask's theme reset runs kinds 19 and 16 on the theme info and theme icon rows (loadThemeData names 17, their read).
 */
public final class ThemeDaoQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public ThemeDaoQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // No file shows the SQL of any kind (a new statement would be invented), so no kind does any work.
        return null;
    }
}
