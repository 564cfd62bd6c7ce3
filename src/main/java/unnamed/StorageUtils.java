package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

/** Size of the data partition (the same figures as FileUtils3.getTotalSpace / getFreeSpace). */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static long getTotalBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** ThemesActivity's Local / Online tab row after a reset: the local tab is the selected one again. */
    public static void refreshTabs(View tabRoot, LinearLayout tabs, View localTab, View onlineTab) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == localTab);
        }
        onlineTab.setSelected(false);
        tabRoot.invalidate();
    }

    /**
     * themes2: the drawable drawn into a size x size bitmap (ThemedIconUtils.getRoundedIcon); null
     * for no drawable or a size below 1. A BitmapDrawable of that size gives its own bitmap.
     */
    public static Bitmap toBitmap(Context context, Drawable drawable, int size) {
        if (drawable == null || size <= 0) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap().getWidth() == size && ((BitmapDrawable) drawable).getBitmap().getHeight() == size) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /** dp in pixels at the context's density. */
    public static float dpToPx(float dp, android.content.Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Makes a backup folder that was just created known to the media store, as FileUtils3.createDirectory
     * does for a new folder: a placeholder in it is scanned and then removed, else the folder is scanned.
     */
    public static void prepareBackupDir(Activity activity, File dir) {
        File file = new File(dir, "dummy.txt");
        if (FileUtils3.ensureFile(file)) {
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new DummyFileScanListener(activity, file));
        } else {
            MediaScannerConnection.scanFile(activity, new String[]{dir.getAbsolutePath()}, null, null);
        }
    }

    // pendAR: the drawer menu popup PanelActionListener 1 opens (held weakly), and the step it runs before the popup.
    public static java.lang.ref.WeakReference popupRef;

    public static void prepareForPopup(android.view.View root, Object config) {
        // No file shows what is prepared on the root layout before the drawer menu popup.
    }
}
