package unnamed;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Supplier;

/** Files and bitmaps of the photo tools; the heavy work runs off the main thread. */
public final class PhotoKitUtils2 {
    /** The longest side of a picture the tools write. */
    public static final int MAX_SIDE = 4096;

    private PhotoKitUtils2() {
    }

    /** The tool's own folder under files/photokit, made when missing. */
    public static File getToolDir(Context context, String tool) {
        File dir = new File(new File(context.getFilesDir(), "photokit"), tool);
        dir.mkdirs();
        return dir;
    }

    /** A file named name in the tool's own folder (getToolDir). */
    public static File outputFile(Context context, String tool, String name) {
        return new File(getToolDir(context, tool), name);
    }

    /** Writes bitmap to file; false when it could not be written. */
    public static boolean saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void runAsync(Runnable task) {
        NumberFormatter.executor.execute(task);
    }

    public static void runOnUi(Runnable task) {
        NumberFormatter.handler.post(task);
    }

    public static void toast(Context context, int textRes) {
        runOnUi(() -> Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show());
    }

    /** Width and height scaled down, keeping the aspect, so that neither passes MAX_SIDE. */
    public static int[] fitSize(int width, int height) {
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    /** The image in file, subsampled so that its longer side is at most maxSide; null when unreadable. */
    public static Bitmap decodeScaled(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize == 0 ? 1 : options.inSampleSize) > maxSide) {
            options.inSampleSize = options.inSampleSize == 0 ? 2 : options.inSampleSize * 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** Copies the picked document into dest (through a temporary file); false when it cannot be read. */
    public static boolean copyToFile(Context context, Uri uri, File dest) {
        File temp = new File(dest.getPath() + ".tmp");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(temp)) {
            if (in == null) return false;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(dest);
    }

    /** Writes bitmap to the document uri in format at quality; false when it cannot be written. */
    public static boolean writeBitmap(Context context, Uri uri, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(format, quality, out);
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** Renders the picture off the main thread and writes it to the document uri; a toast tells the outcome. */
    public static void exportToUri(ToolActivity activity, Uri uri, Supplier<Bitmap> render, Bitmap.CompressFormat format, int quality) {
        Context app = activity.getApplicationContext();
        runAsync(() -> {
            Bitmap bitmap = render.get();
            boolean done = false;
            if (bitmap != null) {
                try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                    done = out != null && bitmap.compress(format, quality, out);
                } catch (IOException | SecurityException ignored) {
                }
                bitmap.recycle();
            }
            toast(app, done ? R.string.ap_photokit_done : R.string.ap_money_not_saved);
        });
    }

    /** Renders the picture off the main thread into the share folder and offers it to other apps. */
    public static void share(ToolActivity activity, String fileName, Supplier<Bitmap> render) {
        File file = activity.getShareFile(fileName);
        runAsync(() -> {
            Bitmap bitmap = render.get();
            boolean done = false;
            if (bitmap != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    done = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException ignored) {
                }
                bitmap.recycle();
            }
            runOnUi(new BackgroundTask3((byte) 8, activity, file, Bitmap.CompressFormat.PNG, done));
        });
    }

    /** The MIME type of pictures written in format. */
    public static String mimeTypeOf(Bitmap.CompressFormat format) {
        return format == Bitmap.CompressFormat.PNG ? "image/png" : format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp";
    }

    /** Offers the activity's share-folder files to other apps, one or several, as type mime. */
    public static void shareFiles(ToolActivity activity, List<File> files, String mime) {
        Intent send;
        if (files.size() == 1) {
            send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, activity.getShareUri(files.get(0)));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : files) uris.add(activity.getShareUri(file));
            send = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        send.setType(mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.ap_photokit_share)));
    }
}
