/*
 * Draws a dial: an inner background ring, an outer progress arc, the subtitle in large text at the
 * centre and the uppercased title above it. update stores new values and redraws only when
 * something changed beyond a small tolerance. Ring layout is cached: onDraw lays both rings out
 * again only when the sum of size, centre and colour differs from cacheKey, and a colour change or
 * resize sets cacheKey to -1 to force that.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

public final class ProgressDialView
extends View {
    public String title = "";
    public final Paint valuePaint;
    public String subtitle = "";
    public float progress;
    public int color;
    public final OuterRingRenderer progressArc;
    public final InnerRingRenderer backgroundRing;
    public final Paint labelPaint;
    public float cacheKey;

    public ProgressDialView(ToolActivity activity) {
        super(activity);
        this.valuePaint = new Paint(1);
        this.labelPaint = new Paint(1);
        this.color = -1754827;
        this.cacheKey = -1.0f;
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setFakeBoldText(true);
        this.valuePaint.setColor(activity.getColor(R.color.tg_text_primary));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setFakeBoldText(true);
        this.progressArc = new OuterRingRenderer(activity);
        this.backgroundRing = new InnerRingRenderer(activity);
        if (ChipStyles.isShadowEnabled(activity)) {
            // Shadow keeps the text colour's RGB and masks its alpha to at most 0x80, so opaque
            // white 0xFFFFFFFF becomes 0x80FFFFFF.
            this.valuePaint.setShadowLayer(ViewFactory.dpToPx(10.0f, activity), 0.0f, 0.0f, 0x80ffffff & this.valuePaint.getColor());
        }
    }

    public final void update(float progress, int color, String title, String subtitle) {
        // Small progress changes are ignored: 0.500 to 0.501 differs by 0.001, under 0.002, so
        // nothing is redrawn.
        if (title.equals(this.title) && subtitle.equals(this.subtitle) && Math.abs(progress - this.progress) < 0.002f && this.color == color) {
            return;
        }
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        if (this.color != color) {
            this.cacheKey = -1.0f;
        }
        this.color = color;
        this.labelPaint.setColor(color);
        this.invalidate();
    }

    @Override
    public final void onSizeChanged(int n, int n2, int n3, int n4) {
        this.cacheKey = -1.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Sizes scale from the shorter side: a 200 x 300 view gives stroke f2 14, centre (100,
        // 150) and outer radius f5 86.
        float f = Math.min(this.getWidth(), this.getHeight());
        float f2 = 0.07f * f;
        float f3 = (float) this.getWidth() / 2.0f;
        float f4 = (float) this.getHeight() / 2.0f;
        float f5 = f / 2.0f - f2;
        if (this.cacheKey != f + f3 + f4 + (float) this.color) {
            this.cacheKey = f + f3 + f4 + (float) this.color;
            // For that view the inner ring gets radius 86 - 12.6 = 73.4 and width 0.025 * 200 = 5.
            this.backgroundRing.layout(f3, f4, f5 - 0.9f * f2, 0.025f * f, this.color);
            this.progressArc.layout(f3, f4, f5, f2, this.color);
        }
        this.backgroundRing.draw(canvas);
        this.progressArc.draw(canvas, this.progress);
        // Longer subtitles get smaller text: up to 3 characters use 0.3 of the side, 4 or 5 use
        // 0.21, more use 0.17.
        float f6 = this.subtitle.length() > 5 ? 0.17f : (this.subtitle.length() > 3 ? 0.21f : 0.3f);
        this.valuePaint.setTextSize(f6 * f);
        canvas.drawText(this.subtitle, f3, f4 + 0.1f * f, this.valuePaint);
        this.labelPaint.setTextSize(f2);
        canvas.drawText(this.title.toUpperCase(Locale.getDefault()), f3, f4 - 0.16f * f, this.labelPaint);
    }
}
