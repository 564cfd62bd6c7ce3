/*
 * Sends a notification's PendingIntent with a fill-in Intent and reports the outcome as a boolean.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Sends a notification's PendingIntent with extra fill-in data (reply results). */
public final class NotificationIntents {
    private NotificationIntents() {
    }

    /**
     * Returns false for a null intent and for a cancelled one, logging only the cancelled case.
     * Returns true once send returns without error.
     */
    public static boolean send(Context context, PendingIntent pendingIntent, Intent fillIn) {
        if (pendingIntent == null) return false;
        try {
            pendingIntent.send(context, 0, fillIn);
            return true;
        } catch (PendingIntent.CanceledException e) {
            Log.w("NotificationIntents", "cancelled", e);
            return false;
        }
    }
}
