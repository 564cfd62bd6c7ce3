package unnamed;

// Parts of ToolCanvasView kept verbatim but out of the build (on the exclusion list): the piano range
// map (mode 1, its page ParticleTask is missing) and the watermark preview (mode 2, PreviewState and
// WatermarkSettings are not in the build), with their constructors and their onDraw / onTouchEvent
// branches. Bring them back into ToolCanvasView once they compile.

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

final class ToolCanvasViewPending {
    /** mode 1 — piano range map */
    public ToolCanvasView(ParticleTask state, ToolActivity activity) {
        super(activity);
        this.mode = MODE_PIANO;
        this.state = state;
        p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint p4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        extra = p4;
        p1.setColor(0xFFF4F5F7);
        p2.setColor(0xFF22252B);
        p3.setStyle(Paint.Style.STROKE);
        // This width also insets the range outline in onDraw by half a stroke.
        p3.setStrokeWidth(state.dp(2.5f));
        p3.setColor(activity.getColor(R.color.tg_accent));
        p4.setColor(0x66000000);
        setContentDescription(activity.getString(R.string.ap_piano_map));
    }

    /** mode 2 — watermark preview */
    public ToolCanvasView(ToolActivity activity, PreviewState previewState) {
        super(activity);
        this.mode = MODE_WATERMARK;
        p1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p3 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.state = new Matrix();
        extra = previewState;
        setBackgroundColor(activity.getColor(R.color.tg_sheet_cell));
        setContentDescription(activity.getString(R.string.tool_watermark));
    }

    // onDraw(Canvas c): switch (mode)
            case MODE_PIANO: { // piano range map
                Paint s = (Paint) extra;
                // 36 white-key slots across the width
                float w = getWidth() / 36f, h = getHeight();
                bounds.set(0, 0, getWidth(), h);
                ParticleTask st = (ParticleTask) state;
                c.drawRoundRect(bounds, st.dp(6), st.dp(6), p2);
                for (int i = 0; i < 36; i++) {
                    float x0 = i * w;
                    bounds.set(x0 + 1, 2, (i + 1) * w - 1, h - 2);
                    c.drawRect(bounds, p1);
                }
                // black keys, none after the 3rd and 7th key of each group of seven
                for (int i = 0; i < 35; i++) {
                    int season = i % 7;
                    if (season == 2 || season == 6) continue;
                    // Each black key is 0.64 slot wide and centred on the boundary between keys i
                    // and i+1.
                    bounds.set((i + 0.68f) * w, 2, (i + 1.32f) * w, h * 0.6f);
                    c.drawRect(bounds, p2);
                }
                // dim the keys outside the selected range
                int span = st.span();
                // Each side is dimmed only when the range leaves uncovered keys on that side.
                if (st.start > 0) c.drawRect(0, 0, st.start * w, h, s);
                if (st.start + span < 36)
                    c.drawRect((st.start + span) * w, 0, getWidth(), h, s);
                // Inset by half the stroke so the outline stays inside the view vertically.
                bounds.set(st.start * w, p3.getStrokeWidth() / 2,
                    (st.start + span) * w, h - p3.getStrokeWidth() / 2);
                c.drawRoundRect(bounds, st.dp(4), st.dp(4), p3);
                break;
            }
            
            default: { // watermark preview
                Matrix m = (Matrix) state;
                PreviewState st = (PreviewState) extra;
                Bitmap src = (Bitmap) st.statusView;
                if (src != null) {
                    float pad = TextViewFactory.toPx(12, getContext());
                    // Fits the bitmap inside the view less the padding on each side. Example: a
                    // 1000x600 view, pad 36 and a 2000x1000 bitmap give min(0.464, 0.528) = 0.464.
                    float scale = Math.min((getWidth() - 2 * pad) / src.getWidth(),
                        (getHeight() - 2 * pad) / src.getHeight());
                    float drawW = getWidth();
                    float l = Geometry.centerOffset(src.getWidth(), scale, drawW,
                        2.0f);
                    float t = Geometry.centerOffset(src.getHeight(), scale,
                        getHeight(), 2.0f);
                    // setScale replaces the whole matrix, so the previous frame's translation
                    // doesn't accumulate.
                    m.setScale(scale, scale);
                    m.postTranslate(l, t);
                    c.drawBitmap(src, m, p1);
                    // The watermark is drawn in bitmap coordinates and clipped to the image area.
                    // Restore undoes both for later drawing.
                    c.save();
                    c.clipRect(l, t, src.getWidth() * scale + l,
                        src.getHeight() * scale + t);
                    c.translate(l, t);
                    c.scale(scale, scale);
                    PreviewState.drawWatermark(c, src.getWidth(), src.getHeight(),
                        (WatermarkSettings) st.settings, (Bitmap) st.logoBitmap, p2, p3, bounds);
                    c.restore();
                }
                break;
            }
    // onTouchEvent(MotionEvent e): switch (mode)
            case MODE_PIANO: {
                ParticleTask st = (ParticleTask) state;
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Keeps a scrolling parent from taking over the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        float w = getWidth() / 36f;
                        // Centres the range on the finger. Example: w=30, x=300, span 8 gives
                        // round(10 − 4) = 6.
                        st.setStart(Math.round(e.getX() / w - st.span() / 2f));
                        break;
                    case MotionEvent.ACTION_UP:
                        // UP reports a click so accessibility click handling sees the gesture.
                        performClick();
                        break;
                }
                // Consuming DOWN is what makes MOVE and UP keep arriving here.
                return true;
            }
}
