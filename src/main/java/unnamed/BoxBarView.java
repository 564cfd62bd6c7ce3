/*
 * Counts the deck's cards per box once when built and draws them as coloured segments across a
 * rounded grey track, left to right.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A bar split into the share of a deck's cards in each Leitner box, box 1 first. */
public final class BoxBarView extends View {
    public final int[] counts = new int[5];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoxBarView(Context context, FlashDeck deck) {
        super(context);
        // card.box must be 1 to 5; counts are taken only here, so the bar shows the deck as it was
        // when the view was made.
        for (FlashCard card : deck.cards) counts[card.box - 1]++;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = deck();
        float h = getHeight();
        paint.setColor(0x22000000);
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        // An empty deck shows only the track, and returning here avoids dividing by zero.
        if (total == 0) return;
        float x = 0;
        for (int i = 0; i < 5; i++) {
            // Example: 4 of 10 cards in box 1 on a 200 px bar give an 80 px segment; empty boxes
            // add nothing.
            float w = getWidth() * counts[i] / (float) total;
            if (w <= 0) continue;
            paint.setColor(FlashcardsPage.BOX_COLORS[i]);
            canvas.drawRect(x, 0, x + w, h, paint);
            x += w;
        }
    }

    private int deck() {
        int total = 0;
        for (int count : counts) total += count;
        return total;
    }
}
