/*
 * Draws a rounded card and, when stackOffset is positive, a narrower rounded layer behind it that
 * shows below the card's bottom edge. Both rectangles are computed lazily from the bounds when
 * boundsDirty is set, and the outline follows the card rectangle alone. The ripple-mask variant
 * paints both shapes opaque black whatever colours it was given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A notification card: a rounded card over a narrower stack layer peeking out stackOffset below it
 * (grouped cards). The ripple-mask variant draws the same shape opaque.
 */
public final class CardDrawable extends Drawable {
    /**
     * After changing these colours, updateColors must be called for the paints to follow.
     */
    public int cardColor, stackColor;
    public final float radius, stackInset;
    public final boolean rippleMask;
    /**
     * Changing it does not mark the bounds dirty; set boundsDirty too so the rectangles are
     * rebuilt.
     */
    public int stackOffset;
    public boolean boundsDirty = true;
    public boolean colorsLocked;
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cardRect = new RectF();
    public final RectF stackRect = new RectF();

    public CardDrawable(int cardColor, int stackColor, float radius, float stackInset, boolean rippleMask) {
        this.cardColor = cardColor;
        this.stackColor = stackColor;
        this.radius = radius;
        this.stackInset = stackInset;
        this.rippleMask = rippleMask;
        updateColors();
    }

    public void updateColors() {
        // A ripple mask ignores the colours and paints opaque black.
        cardPaint.setColor(rippleMask ? 0xFF000000 : cardColor);
        stackPaint.setColor(rippleMask ? 0xFF000000 : stackColor);
    }

    private void updateBounds() {
        boundsDirty = false;
        Rect bounds = getBounds();
        // With bounds 0,0,100,60, stackOffset 8 and stackInset 6, the card is 0,0,100,52 and the
        // stack 6,8,94,60, so 8 px of stack shows below the card.
        cardRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom - stackOffset);
        stackRect.set(bounds.left + stackInset, bounds.top + stackOffset, bounds.right - stackInset, bounds.bottom);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        boundsDirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (boundsDirty) updateBounds();
        // The stack is drawn first so the card covers all of it but the strip below.
        if (stackOffset > 0) canvas.drawRoundRect(stackRect, radius, radius, stackPaint);
        canvas.drawRoundRect(cardRect, radius, radius, cardPaint);
    }

    @Override
    public void getOutline(Outline outline) {
        if (boundsDirty) updateBounds();
        Rect rect = new Rect();
        // Rounded to an integer Rect, as Outline.setRoundRect takes here.
        cardRect.round(rect);
        outline.setRoundRect(rect, radius);
    }

    @Override
    public void setAlpha(int alpha) {
        cardPaint.setAlpha(alpha);
        stackPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        cardPaint.setColorFilter(colorFilter);
        stackPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
