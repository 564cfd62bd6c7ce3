/*
 * Base class for image request handlers. By default it accepts only asset file URIs, reports no
 * retries and no network support, and throws on load unless a subclass overrides it.
 */
package unnamed;

import android.net.NetworkInfo;
import android.net.Uri;

public abstract class RequestHandler {
    public boolean canHandle(ImageRequest request) {
        Uri uri = (Uri) request.uri;
        // True only for "file" URIs that have path segments and whose first segment is
        // "android_asset".
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    public int getRetryCount() {
        return 0;
    }

    public LoadResult load(ImageRequest request, int i) {
        // Subclasses that accept a request must override this, or the load fails with this
        // exception.
        throw new IllegalStateException("Unrecognized type of request: " + request);
    }

    public boolean supportsNetwork(NetworkInfo info) {
        return false;
    }
}
