package unnamed;

// Parts of ToolCanvasView kept verbatim but out of the build (on the exclusion list): the piano range
// map (mode 1, its page ParticleTask is missing), with its constructor and their onDraw / onTouchEvent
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
