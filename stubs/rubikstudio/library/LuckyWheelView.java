// Stand-in for rubikstudio.library.LuckyWheelView (library "LuckyWheel", not served on Maven
// Central): a wheel of coloured sectors with a label each. A spin turns it a number of full rounds
// and stops on a random sector, then reports that sector's index. Only what the app calls.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 4;
    private boolean spinning;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    public void setRound(int numberOfRound) {
        round = numberOfRound;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithRandomTarget() {
        if (items.isEmpty()) return;
        startLuckyWheelWithTargetIndex(new Random().nextInt(items.size()));
    }

    public void startLuckyWheelWithTargetIndex(int index) {
        if (spinning || items.isEmpty()) return;
        spinning = true;
        float sweep = 360f / items.size();
        // Sector 0 starts at the top; the wheel turns so the target's middle ends under the top.
        float target = round * 360f + (360f - (index * sweep + sweep / 2f));
        setRotation(0f);
        animate().rotation(target).setDuration(round * 1000L).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        spinning = false;
                        if (listener != null) listener.LuckyRoundItemSelected(index);
                    }
                }).start();
    }

    /**
     * Only sectors and their top texts are drawn: item icons are never drawn, whereas the real
     * library draws each item's icon in its sector.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float sweep = 360f / items.size();
        paint.setTextSize(size / 16f);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float start = -90f + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(bounds, start, sweep, true, paint);
            if (item.topText != null) {
                double mid = Math.toRadians(start + sweep / 2f);
                float r = size * 0.35f;
                paint.setColor(0xFFFFFFFF);
                canvas.drawText(item.topText, bounds.centerX() + (float) (r * Math.cos(mid)),
                        bounds.centerY() + (float) (r * Math.sin(mid)), paint);
            }
        }
    }
}
