/*
 * Draws one filter choice of the photo editor. The editor's shared preview bitmap is scaled into a
 * box through this filter's color matrix, and the filter's name is drawn below it. An accent ring
 * marks the box when the editor's state has this filter chosen. No bitmap is kept here, so each
 * redraw shows whatever preview the editor holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;

/** One filter of the photo editor: the photo's small copy in that filter over its name; ringed when chosen. */
public final class FilterThumbnailView extends View {
    public final PhotoEditor editor;
    public final int filter;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF box = new RectF();

    public FilterThumbnailView(Context context, PhotoEditor editor, int filter) {
        super(context);
        this.editor = editor;
        this.filter = filter;
        // The name resource becomes the content description, which onDraw also prints as the
        // label.
        setContentDescription(context.getString(PhotoEditor.FILTER_NAMES[filter]));
        // Set once on the paint, so every draw of the preview goes through this filter.
        paint.setColorFilter(new ColorMatrixColorFilter(PhotoEditor.filterMatrix(filter)));
        text.setTextSize(TextViewFactory.dp(context, 12f));
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(context.getColor(R.color.tg_text_primary));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(TextViewFactory.dp(context, 3f));
        ring.setColor(context.getColor(R.color.tg_accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = TextViewFactory.dp(getContext(), 4f);
        float labelHeight = TextViewFactory.dp(getContext(), 20f);
        // Leaves 4 dp on each side and 20 dp under the box for the label; a 100 dp high view gives
        // a box from 4 to 76 dp.
        box.set(pad, pad, getWidth() - pad, getHeight() - labelHeight - pad);
        Bitmap bitmap = editor.previewBitmap;
        // A missing or recycled preview is skipped, leaving the box empty but still labelled and
        // ringed.
        if (bitmap != null && !bitmap.isRecycled()) canvas.drawBitmap(bitmap, null, box, paint);
        if (editor.state.filter == filter) canvas.drawRect(box, ring);
        // The label is centred, with its baseline 4 dp above the bottom edge.
        canvas.drawText(String.valueOf(getContentDescription()), getWidth() / 2f, getHeight() - pad, text);
    }
}
