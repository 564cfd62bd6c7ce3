package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Small shared helpers. */
public final class AdUtils {
    private AdUtils() {
    }

    /** name, or "stem (2).ext", "stem (3).ext" ... when taken; the result is added to used. */
    public static String uniqueName(Set<String> used, String name) {
        String result = name;
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 2; used.contains(result); n++) result = stem + " (" + n + ")" + ext;
        used.add(result);
        return result;
    }

    /**
     * Unpacks the zip at zipUri into the folder document folderUri (TaskRunnable5's SAF unzip): the files
     * named in entries (every file when it is empty), each under its own name made unique in the folder,
     * as ActionRunnable2 16 packs them; progress counts them and a cancel stops between reads. Entry
     * names the charset can't read throw IllegalArgumentException (ZipInputStream's own).
     */
    public static void unzipTo(ContentResolver resolver, Uri zipUri, Uri folderUri, Set<String> entries, ZipExportState progress, Charset charset) throws IOException {
        InputStream in = resolver.openInputStream(zipUri);
        if (in == null) throw new IOException("no zip");
        Set<String> used = new HashSet<>();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in), charset)) {
            ZipEntry entry;
            while (!progress.cancelled && (entry = zip.getNextEntry()) != null) {
                String path = entry.getName();
                if (entry.isDirectory() || !entries.isEmpty() && !entries.contains(path)) continue;
                String name = progress.currentName = uniqueName(used, path.substring(path.lastIndexOf('/') + 1));
                Uri file = DocumentsContract.createDocument(resolver, folderUri, "application/octet-stream", name);
                if (file == null) {
                    progress.failedCount++;
                    continue;
                }
                try (OutputStream out = resolver.openOutputStream(file)) {
                    if (out == null) throw new IOException("no output for " + name);
                    int read;
                    while (!progress.cancelled && (read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        progress.bytesWritten += read;
                    }
                }
                progress.doneCount++;
            }
        }
    }

    /** A sample app icon (blue plate, white disc) the customise panel styles for its previews. */
    public static AdaptiveIconDrawable createAdaptiveIcon() {
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(0xFFFFFFFF);
        disc.setSize(36, 36);
        android.graphics.drawable.InsetDrawable foreground = new android.graphics.drawable.InsetDrawable(disc, 0.33f);
        return new AdaptiveIconDrawable(new ColorDrawable(0xFF3482FF), foreground);
    }

    /** The drawable drawn into a size x size bitmap. */
    public static Bitmap renderToBitmap(AdaptiveIconDrawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
