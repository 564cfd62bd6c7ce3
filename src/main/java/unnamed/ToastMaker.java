/*
 * Static pass-throughs to Toast.makeText, one for a string resource id and one for text; the
 * caller still has to call show() on the returned toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Builds the app's toasts. */
public final class ToastMaker {
    private ToastMaker() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
