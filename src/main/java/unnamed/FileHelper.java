package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** File steps of the photo and video pages: copying a picked document in, reporting back on the UI thread. */
public final class FileHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileHelper() {
    }

    /** Copies the document at uri into file; false when it cannot be read or written. */
    public static boolean copyUri(Context context, Uri uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return false;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs task on the main thread. */
    public static void runOnUi(Runnable task) {
        MAIN.post(task);
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
