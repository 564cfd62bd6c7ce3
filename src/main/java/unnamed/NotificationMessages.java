/*
 * Static helpers that build a notification MessagingStyle message from text, a timestamp and a
 * sender, and attach a MIME type and URI to it.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class NotificationMessages {

    public static Notification.MessagingStyle.Message createMessage(CharSequence message, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(message, timestamp, sender);
    }

    public static Notification.MessagingStyle.Message withData(Notification.MessagingStyle.Message message, String mimetype, Uri uri) {
        // setData returns the same message, so the call can be chained.
        return message.setData(mimetype, uri);
    }
}
