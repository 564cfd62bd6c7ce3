package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;

/**
 * The piano's keyboard: the span of white keys from the page's start, with their black keys. A
 * touch plays the key under each finger until it lifts; counts[key] > 0 shows the key down.
 */
public final class ParticleState extends View {
    /** semitones of the white keys C D E F G A B from C */
    public static final int[] WHITE_OFFSETS = {0, 2, 4, 5, 7, 9, 11};

    public final ParticleTask page;
    public final int[] counts = new int[ParticleTask.KEYS];
    /** key held by each pointer id */
    public final SparseIntArray held = new SparseIntArray();
    public final Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint black = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint down = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public ParticleState(ParticleTask page) {
        super(page.getContext());
        this.page = page;
        white.setColor(0xFFF4F5F7);
        black.setColor(0xFF22252B);
        down.setColor(getContext().getColor(R.color.tg_accent));
        setBackgroundColor(0xFF22252B);
    }

    /** The key of white key number g (0 = C2). */
    public static int whiteKey(int g) {
        return g / 7 * 12 + WHITE_OFFSETS[g % 7];
    }

    /** No black key follows E and B, nor the last white key. */
    public static boolean hasBlack(int g) {
        return g % 7 != 2 && g % 7 != 6 && g < ParticleTask.WHITE_KEYS - 1;
    }

    /** The key under (x, y): black keys cover the upper 60% around each white key boundary. */
    public int keyAt(float x, float y) {
        int span = page.span();
        float w = getWidth() / (float) span;
        if (w <= 0) return -1;
        if (y < getHeight() * 0.6f) {
            int i = (int) Math.floor(x / w - 0.68f);
            if (i >= 0 && i + 1 < span && x <= (i + 1.32f) * w && hasBlack(page.start + i)) {
                return whiteKey(page.start + i) + 1;
            }
        }
        int i = Math.max(0, Math.min(span - 1, (int) (x / w)));
        return whiteKey(page.start + i);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the span follows the width; the range is kept inside the keyboard
        page.setStart(page.start);
    }

    @Override
    protected void onDraw(Canvas c) {
        int span = page.span();
        float w = getWidth() / (float) span, h = getHeight();
        for (int i = 0; i < span; i++) {
            bounds.set(i * w + 1, 0, (i + 1) * w - 1, h);
            c.drawRect(bounds, counts[whiteKey(page.start + i)] > 0 ? down : white);
        }
        for (int i = 0; i + 1 < span; i++) {
            if (!hasBlack(page.start + i)) continue;
            bounds.set((i + 0.68f) * w, 0, (i + 1.32f) * w, h * 0.6f);
            c.drawRect(bounds, counts[whiteKey(page.start + i) + 1] > 0 ? down : black);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int index = e.getActionIndex();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                int key = keyAt(e.getX(index), e.getY(index));
                if (key < 0) break;
                held.put(e.getPointerId(index), key);
                page.noteOn(key);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // a finger sliding onto another key plays that key
                for (int i = 0; i < e.getPointerCount(); i++) {
                    int id = e.getPointerId(i);
                    int key = keyAt(e.getX(i), e.getY(i));
                    int old = held.get(id, -1);
                    if (old < 0 || key < 0 || key == old) continue;
                    page.noteOff(old);
                    held.put(id, key);
                    page.noteOn(key);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int id = e.getPointerId(index);
                int key = held.get(id, -1);
                held.delete(id);
                if (key >= 0) page.noteOff(key);
                if (e.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < held.size(); i++) page.noteOff(held.valueAt(i));
                held.clear();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
