package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;

import desktop.CustomViews.DesktopView;

/**
 * Loads the icons of an open folder's items off the UI thread (each item's desktop icon drawn at
 * the cell's icon size), then hands the items to the folder on the UI thread.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void loadIcons(Activity activity, List<ItemInfo2> items, CellMetrics cell, ListConsumer consumer) {
        ((com.mh.xiaomilauncher.activity.MainActivity) activity).executor.execute(() -> {
            int size = Math.max(1, cell.iconSize);
            for (ItemInfo2 item : items) {
                if (item.source == null) continue;
                Drawable drawable = DesktopView.loadIcon(activity, item.source);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, size, size);
                drawable.draw(new Canvas(bitmap));
                item.icon = bitmap;
            }
            activity.runOnUiThread(() -> consumer.accept(items));
        });
    }
}
