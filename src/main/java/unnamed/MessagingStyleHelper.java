/*
 * Static wrappers over the platform Notification.MessagingStyle and Person APIs: they build a
 * style, set its group-conversation flag and read a Person stored in a Bundle.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class MessagingStyleHelper {

    public static Notification.MessagingStyle createMessagingStyle(Person person) {
        return new Notification.MessagingStyle(person);
    }

    public static Notification.MessagingStyle setGroupConversationFlag(Notification.MessagingStyle messagingStyle, boolean z) {
        return messagingStyle.setGroupConversation(z);
    }

    public static PersonCompat getPersonFromBundle(Bundle bundle, String str) {
        Parcelable parcelable = bundle.getParcelable(str);
        // Any other value, a missing key included, gives null.
        if (parcelable instanceof Person) {
            return TypefaceUtils.toPersonCompat((Person) parcelable);
        }
        return null;
    }
}
