package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;

/**
 * The photo editor's picture. Outside the crop tab it shows the edit as it will be saved (the
 * crop, turns, colours and vignette); on the crop tab it shows the whole turned photo with the
 * crop frame, whose nearest corner follows the finger. While showOriginal is set (the compare
 * button is held) the photo is drawn without its colour changes.
 */
public final class PreviewView extends View {
    public final PhotoEditor editor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint plain = new Paint();
    public final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF image = new RectF();
    public final RectF rect = new RectF();
    public boolean loading;
    public boolean cropping;
    public boolean showOriginal;
    /** The crop corner being dragged: 0 top left, 1 top right, 2 bottom right, 3 bottom left; -1 none. */
    public int corner = -1;

    public PreviewView(Context context, PhotoEditor editor) {
        super(context);
        this.editor = editor;
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(TextViewFactory.dp(context, 2f));
        frame.setColor(context.getColor(R.color.tg_accent));
    }

    /** Where the shown part of the photo lies in the view, as large as fits. */
    public RectF shownArea(Bitmap bitmap) {
        float[] size = editor.getOrientedSize(bitmap);
        RectF crop = editor.state.cropRect;
        float w = cropping ? size[0] : size[0] * crop.width();
        float h = cropping ? size[1] : size[1] * crop.height();
        float pad = TextViewFactory.dp(getContext(), 12f);
        float scale = Math.min((getWidth() - 2 * pad) / w, (getHeight() - 2 * pad) / h);
        float left = (getWidth() - w * scale) / 2f;
        float top = (getHeight() - h * scale) / 2f;
        image.set(left, top, left + w * scale, top + h * scale);
        return image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = editor.sourceBitmap;
        if (bitmap == null || bitmap.isRecycled() || getWidth() <= 0) return;
        PhotoEditState state = editor.state;
        RectF area = shownArea(bitmap);
        float[] size = editor.getOrientedSize(bitmap);
        RectF crop = state.cropRect;
        Matrix matrix = PhotoEditor.transformMatrix(bitmap.getWidth(), bitmap.getHeight(), state);
        if (cropping) {
            matrix.postScale(area.width() / size[0], area.height() / size[1]);
        } else {
            matrix.postTranslate(-crop.left * size[0], -crop.top * size[1]);
            matrix.postScale(area.width() / (crop.width() * size[0]), area.height() / (crop.height() * size[1]));
        }
        matrix.postTranslate(area.left, area.top);
        paint.setColorFilter(showOriginal ? null : new ColorMatrixColorFilter(PhotoEditor.colorMatrixOf(state)));
        canvas.save();
        canvas.clipRect(area);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
        if (cropping) {
            cropOnScreen(area);
            plain.setColor(0x99000000);
            canvas.drawRect(area.left, area.top, area.right, rect.top, plain);
            canvas.drawRect(area.left, rect.bottom, area.right, area.bottom, plain);
            canvas.drawRect(area.left, rect.top, rect.left, rect.bottom, plain);
            canvas.drawRect(rect.right, rect.top, area.right, rect.bottom, plain);
            canvas.drawRect(rect, frame);
        } else if (!showOriginal) {
            PhotoEditor.drawVignette(canvas, area, state.vignette, plain);
        }
    }

    /** The crop frame in view coordinates (into rect), for the crop tab. */
    public RectF cropOnScreen(RectF area) {
        RectF crop = editor.state.cropRect;
        rect.set(area.left + crop.left * area.width(), area.top + crop.top * area.height(),
                area.left + crop.right * area.width(), area.top + crop.bottom * area.height());
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = editor.sourceBitmap;
        if (!cropping || bitmap == null) return false;
        RectF area = shownArea(bitmap);
        float x = (event.getX() - area.left) / area.width();
        float y = (event.getY() - area.top) / area.height();
        RectF crop = editor.state.cropRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
                float best = Float.MAX_VALUE;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(corners[i][0] - x, corners[i][1] - y);
                    if (d < best) {
                        best = d;
                        corner = i;
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                editor.pushUndo();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) return true;
                moveCorner(crop, Math.max(0f, Math.min(1f, x)), Math.max(0f, Math.min(1f, y)), area);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (corner >= 0) editor.updateButtons();
                corner = -1;
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged corner to x, y, keeping at least a tenth of the photo and the chosen shape. */
    public void moveCorner(RectF crop, float x, float y, RectF area) {
        float min = 0.1f;
        boolean left = corner == 0 || corner == 3;
        boolean top = corner == 0 || corner == 1;
        float l = left ? Math.min(x, crop.right - min) : crop.left;
        float r = left ? crop.right : Math.max(x, crop.left + min);
        float t = top ? Math.min(y, crop.bottom - min) : crop.top;
        float b = top ? crop.bottom : Math.max(y, crop.top + min);
        float aspect = PhotoEditor.ASPECT_RATIOS[Math.max(0, Math.min(editor.ratio, PhotoEditor.ASPECT_RATIOS.length - 1))];
        if (aspect > 0) {
            // The height follows the width at the shape's width:height, in the photo's pixels.
            float h = (r - l) * area.width() / aspect / area.height();
            if (top) t = Math.max(0f, b - h);
            else b = Math.min(1f, t + h);
            // If the photo edge stopped the height, the width follows it back.
            float w = (b - t) * area.height() * aspect / area.width();
            if (left) l = r - w;
            else r = l + w;
        }
        crop.set(l, t, r, b);
    }
}
