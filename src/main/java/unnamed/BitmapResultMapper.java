/*
 * Maps a Bitmap to an ImageSource by wrapping it in a BitmapDrawable that uses the system
 * resources. It attaches the parsed uri, ratio, width and height given at construction. An input
 * that is not a Bitmap fails the cast with ClassCastException.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapResultMapper implements ValueMapper {
    public final String uri;
    public final double ratio;
    public final int width;
    public final int height;

    public BitmapResultMapper(String uri, double ratio, int width, int height) {
        this.uri = uri;
        this.ratio = ratio;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        return new ImageSource(drawable, Uri.parse(this.uri), this.ratio, this.width, this.height, null);
    }
}
