package unnamed;

import android.util.Log;

/** Logs an exception the app caught and carries on from, under the caller's tag. */
public final class AppLog {
    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void log(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void error(String tag, Throwable e) {
        logException(tag, e);
    }
}
