package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.ArrayList;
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

    /** Offers the files to other apps (one share with every file), readable through their share URIs. */
    public static void shareFiles(ToolActivity activity, ArrayList files, String mimeType) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object file : files) uris.add(activity.getShareUri((File) file));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType(mimeType)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** The MIME type of pictures written in format. */
    public static String mimeTypeOf(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) return "image/png";
        if (format == Bitmap.CompressFormat.JPEG) return "image/jpeg";
        return "image/webp";
    }
}
