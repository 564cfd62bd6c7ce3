/*
 * Stores a notification action as given: the icon, the sanitized label in extras, the
 * PendingIntent in remoteInputs, the Bundle in actionIntent and the RemoteInput array in
 * allowGeneratedReplies.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final RemoteInput[] allowGeneratedReplies;
    public final Bundle actionIntent;
    public final CharSequence extras;
    public IconCompat iconResId;
    public boolean icon;
    public int title;
    public final PendingIntent remoteInputs;
    public final boolean showsUserInterface;

    public NotificationAction(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, RemoteInput[] remoteInputArr) {
        this.icon = true;
        this.iconResId = iconCompat;
        if (iconCompat != null) {
            int type = iconCompat.mType;
            // A type of -1 is resolved through IconCompatHelper; only type 2, a resource icon, has
            // its resource id copied into title, which otherwise stays 0.
            if ((type == -1 ? IconCompatHelper.getResourceType(iconCompat.b) : type) == 2) {
                this.title = iconCompat.getResId();
            }
        }
        this.extras = TextSanitizer.sanitize(charSequence);
        this.remoteInputs = pendingIntent;
        this.actionIntent = bundle;
        this.allowGeneratedReplies = remoteInputArr;
        this.showsUserInterface = true;
        this.icon = true;
    }
}
