package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.net.Uri;
import android.widget.Toast;
import java.io.File;

/**
 * File steps of the photo and video pages as the first commit names them: copying a picked document in,
 * reporting back on the UI thread, sharing; the work is PhotoKitUtils2's (the photo tools' file helper).
 */
public final class FileHelper {
    /** Runs the pages' file work off the UI thread, one job at a time. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private FileHelper() {
    }

    /** Copies the document at uri into file (PhotoKitUtils2.copyToFile); false when it cannot be read or written. */
    public static boolean copyUri(Context context, Uri uri, File file) {
        return PhotoKitUtils2.copyToFile(context, uri, file);
    }

    /** Runs task on EXECUTOR, off the UI thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs task on the main thread. */
    public static void runOnUi(Runnable task) {
        PhotoKitUtils2.runOnUi(task);
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** Offers the files to other apps through their share URIs (PhotoKitUtils2.shareFiles). */
    public static void shareFiles(ToolActivity activity, ArrayList files, String mimeType) {
        PhotoKitUtils2.shareFiles(activity, (ArrayList<File>) files, mimeType);
    }

    /** The MIME type of pictures written in format. */
    public static String mimeTypeOf(Bitmap.CompressFormat format) {
        return PhotoKitUtils2.mimeTypeOf(format);
    }

    /** Deletes file (the photo pages' source before a picked one takes its place). */
    public static void deleteFile(File file) {
        file.delete();
    }

    /** The picture's width and height read from its header ({0, 0} when it is no picture). */
    public static int[] readImageSize(File file) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }
}
