package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The image download cache BackgroundTask2 15 fills: it downloads an image's URL to its file, decodes the file and
 * keeps the bitmap in a memory cache; the URLs in flight are in pending and the time of each URL's last failed
 * download in failures.
 */
public final class ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();
    public static final ConcurrentHashMap.KeySetView<String, Boolean> pending = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap<String, Long> failures = new ConcurrentHashMap<>();

    private LruCache<String, Bitmap> memoryCache;

    private ImageCache() {
    }

    /** Writes what the URL serves to the file; an HTTP error or a broken connection throws. */
    public void download(File file, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } finally {
            connection.disconnect();
        }
    }

    /** The file's bitmap, or null when it is no image. */
    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** The bitmaps by URL, made on the first call: an eighth of the app's memory class, counted in bytes. */
    public synchronized LruCache<String, Bitmap> memoryCache(Context context) {
        if (memoryCache == null) {
            int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            memoryCache = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
        }
        return memoryCache;
    }

    public static void persist() {
        // No file shows where the failure times are stored.
    }
}
