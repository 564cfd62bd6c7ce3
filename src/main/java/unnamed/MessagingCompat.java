/*
 * Static helpers over the platform Person and Notification.MessagingStyle.Message types, used to
 * build messaging-style notification entries.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class MessagingCompat {
    /**
     * Person already implements Parcelable, so the same object is returned.
     */
    public static Parcelable toParcelable(Person person) {
        return person;
    }

    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, Person sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static void addExtras(Notification.MessagingStyle.Message message, Bundle extras) {
        // putAll merges into the message's own extras and replaces values under keys that already
        // exist.
        message.getExtras().putAll(extras);
    }
}
