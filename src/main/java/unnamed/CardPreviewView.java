/*
 * Scales the renderer's fixed-size card coordinates into the view by one uniform factor, centres
 * the result and clips to the card's bounds. Each draw takes the page's selected template and a
 * freshly loaded card.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** The greeting card being edited, drawn at the 4:5 card shape as large as the view allows. */
public final class CardPreviewView extends View {
    public final GreetingCardsView page;
    public final GreetingCardRenderer renderer = new GreetingCardRenderer();

    public CardPreviewView(Context context, GreetingCardsView page) {
        super(context);
        this.page = page;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = Math.min(getWidth() / GreetingCardRenderer.WIDTH, getHeight() / GreetingCardRenderer.HEIGHT);
        // A view with no size yet gives a scale of 0, so nothing is drawn until layout.
        if (scale <= 0) return;
        canvas.save();
        // Whatever room the limiting side leaves is split evenly into margins on both sides.
        canvas.translate((getWidth() - GreetingCardRenderer.WIDTH * scale) / 2f, (getHeight() - GreetingCardRenderer.HEIGHT * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.clipRect(0, 0, GreetingCardRenderer.WIDTH, GreetingCardRenderer.HEIGHT);
        renderer.draw(canvas, page.selectedTemplate, page.loadCard());
        canvas.restore();
    }
}
