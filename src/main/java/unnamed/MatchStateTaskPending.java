/*
 * Starts a drag of a widget from the widget picker. captureWidgetPreview reads owner as a
 * WidgetGridAdapter and argument as a WidgetPreviewHolder. It closes the picker's sheet, records
 * the touch x and index on MainActivity and marks a widget drag as running. It then snapshots the
 * item's preview into a bitmap and starts the drag centred on that view's place on screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

/*
 * MatchStateTask's other two roles, moved verbatim and kept out of the build: captureWidgetPreview
 * (the newer home's widget picker drag: WidgetGridAdapter, WidgetPreviewHolder, WidgetPickerPanel
 * and MainActivity's widget-drag members, which no file holds). call() (Google datatransport's
 * uploader rescheduling a failed upload) went to MatchStateTaskInternals (widgetsP).
 */
public final class MatchStateTaskPending implements DeferredCall, MatchListener {
    public final Object owner;
    public final int index;
    public final Object argument;

    public MatchStateTaskPending(ItemController controller, ListEntry entry, int index) {
        this.owner = controller;
        this.argument = entry;
        this.index = index;
    }

    @Override
    public boolean captureWidgetPreview() {
        WidgetGridAdapter adapter = (WidgetGridAdapter) this.owner;
        WidgetPreviewHolder holder = (WidgetPreviewHolder) this.argument;
        WidgetPickerPanel panel = adapter.panel;
        panel.sheet.dismiss();
        MainActivity mainActivity = panel.activity;
        int touchX = panel.touchPoint.x;
        View rawView = holder.view;
        mainActivity.prepareWidgetDrag();
        mainActivity.draggingWidget = true;
        mainActivity.dragTouchX = touchX;
        mainActivity.dragWidgetIndex = this.index;
        StorageUtils.prepare();
        // Prefers the inner widget_preview view when the item has one; otherwise the whole item
        // view is captured.
        View preview = rawView.findViewById(R.id.widget_preview);
        if (preview != null) {
            rawView = preview;
        }
        rawView.setDrawingCacheEnabled(true);
        Bitmap snapshot = null;
        // A failed capture is logged and leaves snapshot null, so no drag starts, though the drag
        // flags above stay set.
        try {
            if (rawView.getDrawingCache() != null) {
                snapshot = Bitmap.createBitmap(rawView.getDrawingCache());
            }
        } catch (Exception e) {
            Logger2.error("MainActivity", e);
        }
        rawView.setDrawingCacheEnabled(false);
        if (snapshot != null) {
            int[] location = new int[2];
            rawView.getLocationOnScreen(location);
            // The drag centre is the view's middle in screen coordinates: a 200x100 view at (40,
            // 300) gives (140, 350).
            mainActivity.dragCenterX = rawView.getWidth() / 2.0f;
            mainActivity.dragCenterX += location[0];
            mainActivity.dragCenterY = rawView.getHeight() / 2.0f;
            mainActivity.dragCenterY += location[1];
            mainActivity.startWidgetDrag(snapshot);
        }
        // True is returned whether or not a snapshot was taken.
        return true;
    }

}
