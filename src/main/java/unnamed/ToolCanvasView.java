/*
 * One view draws three tool displays, chosen by which constructor builds it: a coin or a row of
 * dice, a 36-slot piano keyboard with a highlighted range, or a scaled image preview with a
 * watermark over it. Each constructor fixes `mode` and fills the shared paints, `state` and
 * `extra` with objects for that mode, and onDraw and onTouchEvent cast them back by `mode`. Only
 * the piano mode handles touches itself, moving the range start on its ParticleTask. The other
 * modes hand touches to View.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/** All tools' custom drawing in one view, branched by `mode`. */
public final class ToolCanvasView extends View {
    /**
     * Set once per constructor. It decides how `state` and `extra` are cast in both onDraw and
     * onTouchEvent.
     */
    public final byte mode;
    public final Paint p1, p2, p3;
    /**
     * Scratch rectangle reused for every shape in a draw pass, so drawing allocates nothing. It is
     * also passed to drawWatermark.
     */
    public final RectF bounds = new RectF();
    /** dice / piano state; the Matrix in watermark mode */
    public final Object state;
    /** overlay paint; the PreviewState in watermark mode */
    public final Object extra;

    /** mode 0 — dice */
    public ToolCanvasView(DiceState state, ToolActivity activity) {
        super(activity);
        this.mode = MODE_DICE;
        this.state = state;
        p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Kept as `extra`: the centred bold label paint for the coin face. p1 fills the dice
        // faces, p2 draws the pips and p3 fills the coin.
        Paint p4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        extra = p4;
        p1.setColor(activity.getColor(R.color.tg_sheet_group));
        p1.setShadowLayer(state.dp(6), 0, state.dp(2), 0x33000000);
        p2.setColor(activity.getColor(R.color.tg_text_primary));
        p3.setColor(activity.getColor(R.color.tg_tool_light));
        p4.setColor(0xFF5C4300);
        p4.setTextAlign(Paint.Align.CENTER);
        p4.setFakeBoldText(true);
        p4.setTypeface(LocaleContext.loadTypeface(activity));
    }

    /** mode 1 — piano range map */
    public ToolCanvasView(ParticleTask state, ToolActivity activity) {
        super(activity);
        this.mode = MODE_PIANO;
        this.state = state;
        p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint p4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Kept as `extra`: a translucent black that dims the keys outside the selected range.
        extra = p4;
        p1.setColor(0xFFF4F5F7);
        p2.setColor(0xFF22252B);
        // The outline of the selected range. onDraw reads its stroke width to inset the outline.
        p3.setStyle(Paint.Style.STROKE);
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
        // Reused Matrix for the bitmap transform. previewState, held in `extra`, supplies the
        // bitmap, the settings and the logo.
        this.state = new Matrix();
        extra = previewState;
        setBackgroundColor(activity.getColor(R.color.tg_sheet_cell));
        setContentDescription(activity.getString(R.string.tool_watermark));
    }

    private static final byte MODE_DICE = 0;
    private static final byte MODE_PIANO = 1;

    private static final byte MODE_WATERMARK = 2;

    @Override
    public final void onDraw(Canvas c) {
        switch (mode) {
            case MODE_DICE: {
                Paint text = (Paint) extra;
                float w = getWidth(), h = getHeight();
                DiceState st = (DiceState) state;
                // Coin radius is 30% of the smaller side, and the text is 45% of the radius. The
                // baseline is dropped by a third of the text size so the label sits near the
                // centre. For example, a 300x200 view gives r=60, text size 27 and baseline y=109.
                if (st.mode == 0) { // coin flip
                    float r = Math.min(w, h) * 0.3f, cx = w / 2f, cy = h / 2f;
                    c.drawCircle(cx, cy, r, p3);
                    text.setTextSize(r * 0.45f);
                    c.drawText(getContext()
                        .getString(st.heads ? R.string.tool_dice_heads : R.string.tool_dice_tails),
                        cx, text.getTextSize() / 3f + cy, text);
                } else {
                    int n = st.faces.length;
                    float count = n;
                    // Each die is width/(1.2·n), capped at half the height, with a gap of 20% of a
                    // die. For example, 3 dice in 360x200 give cell=min(100,100)=100 and gap=20.
                    // The left edge comes from Geometry.centerOffset, given the n-1 gaps and the
                    // width left over after the cells.
                    float cell = Math.min(w / (1.2f * count), 0.5f * h);
                    float gap = 0.2f * cell;
                    float left = Geometry.centerOffset(n - 1, gap, w - count * cell, 2.0f);
                    float top = (h - cell) / 2f;
                    for (int i = 0; i < n; i++) {
                        float cxL = LayoutMath.cellStart(cell, gap, i, left);
                        bounds.set(cxL, top, cxL + cell, top + cell);
                        c.drawRoundRect(bounds, cell * 0.18f, cell * 0.18f, p1);
                        int v = st.faces[i];
                        // pip positions like a die
                        float dr = bounds.width() * 0.09f;
                        float lx = bounds.width() * 0.25f + bounds.left,
                            mx = bounds.centerX(),
                            rx = bounds.right - bounds.width() * 0.25f;
                        float ty = LayoutMath.fractionFrom(bounds, 0.25f, bounds.top),
                            my = bounds.centerY(),
                            by = bounds.bottom - bounds.height() * 0.25f;
                        // Pips build up by value. An odd value adds the centre pip, 2 or more adds
                        // one diagonal, 4 or more adds the other diagonal, and 6 adds the middle
                        // sides. So 5 draws the centre plus four corners, and 3 draws the centre
                        // plus one diagonal.
                        if (v % 2 == 1) c.drawCircle(mx, my, dr, p2);
                        if (v >= 2) {
                            c.drawCircle(lx, ty, dr, p2);
                            c.drawCircle(rx, by, dr, p2);
                        }
                        if (v >= 4) {
                            c.drawCircle(rx, ty, dr, p2);
                            c.drawCircle(lx, by, dr, p2);
                        }
                        if (v == 6) {
                            c.drawCircle(lx, my, dr, p2);
                            c.drawCircle(rx, my, dr, p2);
                        }
                    }
                }
                break;
            }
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
                    bounds.set((i + 0.68f) * w, 2, (i + 1.32f) * w, h * 0.6f);
                    c.drawRect(bounds, p2);
                }
                // dim the keys outside the selected range
                int span = st.span();
                if (st.start > 0) c.drawRect(0, 0, st.start * w, h, s);
                if (st.start + span < 36)
                    c.drawRect((st.start + span) * w, 0, getWidth(), h, s);
                bounds.set(st.start * w, p3.getStrokeWidth() / 2,
                    (st.start + span) * w, h - p3.getStrokeWidth() / 2);
                c.drawRoundRect(bounds, st.dp(4), st.dp(4), p3);
                break;
            }
            case MODE_WATERMARK: { // watermark preview
                Matrix m = (Matrix) state;
                PreviewState st = (PreviewState) extra;
                // The source bitmap is held in `hint`. Nothing is drawn until it is set.
                Bitmap src = (Bitmap) st.hint;
                if (src != null) {
                    float pad = TextViewFactory.dpToPx(12, getContext());
                    // Fits the bitmap inside the view minus 12dp of padding on each side, keeping
                    // its aspect ratio. With a 12px pad, a 1000x500 bitmap in a 424x300 view gets
                    // scale=min(400/1000, 276/500)=0.4.
                    float scale = Math.min((getWidth() - 2 * pad) / src.getWidth(),
                        (getHeight() - 2 * pad) / src.getHeight());
                    float drawW = getWidth();
                    float l = Geometry.centerOffset(src.getWidth(), scale, drawW,
                        2.0f);
                    float t = Geometry.centerOffset(src.getHeight(), scale,
                        getHeight(), 2.0f);
                    m.setScale(scale, scale);
                    m.postTranslate(l, t);
                    c.drawBitmap(src, m, p1);
                    // Clipping to the image and applying the same translate and scale lets
                    // drawWatermark work in the source bitmap's own pixel coordinates. restore
                    // undoes both.
                    c.save();
                    c.clipRect(l, t, src.getWidth() * scale + l,
                        src.getHeight() * scale + t);
                    c.translate(l, t);
                    c.scale(scale, scale);
                    PreviewState.drawWatermark(c, src.getWidth(), src.getHeight(),
                        (ImageMetadata) st.settings, (Bitmap) st.logo, p2, p3, bounds);
                    c.restore();
                }
                break;
            }
            
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (mode) {
            case MODE_PIANO: {
                ParticleTask st = (ParticleTask) state;
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Stops parent scroll containers from taking over a horizontal drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        float w = getWidth() / 36f;
                        // Centres the range on the finger. For w=10, x=150 and span 8, the start
                        // is round(15-4)=11.
                        st.setStart(Math.round(e.getX() / w - st.span() / 2f));
                        break;
                    case MotionEvent.ACTION_UP:
                        // The click fires on release, so accessibility and click listeners see the
                        // gesture.
                        performClick();
                        break;
                }
                // Consuming every event keeps MOVE and UP coming to this view.
                return true;
            }
            default:
                return super.onTouchEvent(e);
        }
    }
}
