package unnamed;

import android.util.Log;

/** Logs a failure under a tag: the message begun by the caller, ended with the error's own message. */
public final class Logger2 {
    private Logger2() {
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }
}
