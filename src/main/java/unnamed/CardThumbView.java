/*
 * Draws a template's background squeezed into the tile, clipped to 10dp rounded corners, with a
 * 3dp accent ring on top when the tile is selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;

/** A greeting card template's tile in the design row; the selected one is ringed in the accent colour. */
public final class CardThumbView extends View {
    public final int template;
    public final boolean selected;
    public final GreetingCardRenderer renderer = new GreetingCardRenderer();
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();

    public CardThumbView(Context context, int template, boolean selected) {
        super(context);
        this.template = template;
        this.selected = selected;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(TextViewFactory.dp(context, 3f));
        ring.setColor(context.getColor(R.color.tg_accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = TextViewFactory.dp(getContext(), 10f);
        RectF box = new RectF(0, 0, getWidth(), getHeight());
        // The path is reused on every draw, so it is cleared before the current size's rounded
        // rect is added.
        clip.reset();
        clip.addRoundRect(box, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The two axes scale separately, so the background fills the tile even when the tile's
        // shape differs from the card's.
        canvas.scale(getWidth() / GreetingCardRenderer.WIDTH, getHeight() / GreetingCardRenderer.HEIGHT);
        renderer.drawBackground(canvas, template);
        // Restoring before the ring keeps the ring free of the scale and the clip.
        canvas.restore();
        if (selected) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole ring
            // inside the view.
            float inset = ring.getStrokeWidth() / 2f;
            box.inset(inset, inset);
            canvas.drawRoundRect(box, radius, radius, ring);
        }
    }
}
