package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import desktop.CustomViews.DesktopView;

/**
 * Icon pictures off the UI thread: an open folder's item icons, and icons composed with the
 * home's wallpaper.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Loads the icons of an open folder's items off the UI thread (each item's desktop icon drawn
     * at the cell's icon size), then hands the items to the folder on the UI thread.
     */
    public static void loadIcons(Activity activity, List<ItemInfo2> items, CellMetrics cell, ListConsumer consumer) {
        ((com.mh.xiaomilauncher.activity.MainActivity) activity).executor.execute(() -> {
            int size = Math.max(1, cell.iconSize);
            for (ItemInfo2 item : items) {
                if (item.source == null) continue;
                item.icon = loadIcon(activity, item, size);
            }
            // The first commit hands the loaded list back through DeferredAction2 case 0.
            activity.runOnUiThread(new DeferredAction2(consumer, new ArrayList<>(items), (byte) 0));
        });
    }

    /** The item's desktop icon drawn at size x size (an open folder's icons, the dock's: UiTaskRunnable 9). */
    public static Bitmap loadIcon(Activity activity, ItemInfo2 item, int size) {
        Drawable drawable = DesktopView.loadIcon(activity, item.source);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A size x size picture of the wallpaper's centre, shrunk (which softens it), with the given
     * picture laid over it half see-through and the corners rounded as the home's icons are; null
     * when it cannot be made.
     */
    public static Bitmap composeOnBackground(Context context, Bitmap picture, Bitmap wallpaper, int size) {
        try {
            int side = Math.min(wallpaper.getWidth(), wallpaper.getHeight());
            if (side <= 0) return null;
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int left = (wallpaper.getWidth() - side) / 2, top = (wallpaper.getHeight() - side) / 2;
            canvas.drawBitmap(wallpaper, new Rect(left, top, left + side, top + side), new Rect(0, 0, size, size), paint);
            paint.setAlpha(150);
            canvas.drawBitmap(picture, null, new Rect(0, 0, size, size), paint);
            Bitmap rounded = ThemedIconUtils.roundCorners(size, out);
            if (rounded != null && rounded != out) out.recycle();
            return rounded != null ? rounded : out;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    /** Asks before an action; the confirming button is labelled with the action's string (ActionButtonFactory.confirm). */
    public static void confirm(Context context, String message, int actionRes, Runnable onConfirm) {
        ActionButtonFactory.confirm(context, message, context.getString(actionRes), onConfirm);
    }

    // pendAN: the settings' size dialog (DispatchTask2 20): a plain declared member, no file shows the dialog
    // (its views, choices or what it saves).
    public static void showDialog(Activity activity, SizeChangeListener listener, ControllerWrapper controller) {
    }

    // pendAP: the startup dialog LauncherTask 25 shows with its two callbacks: a plain declared member, no file
    // shows the dialog.
    public static void show(Activity activity, DialogCallbackA onConfirm, DialogCallbackB onDismiss) {
    }
}
