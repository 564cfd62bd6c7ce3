package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Small helpers of the tool pages. */
public final class ToolUtils {
    private ToolUtils() {
    }

    public static void toast(Context context, int textRes) {
        FormViews.toast(context, textRes);
    }

    /** Offers the file (a content uri) to the apps that take its type. */
    public static void shareFile(Context context, Uri uri, String mimeType) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
