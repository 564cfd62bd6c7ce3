package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * One star of a RatingView (ClickHandler kind 3 makes one per star: its number, whether it is highlighted and whether
 * it is the selected one). Members only as called; no file shows how a star is painted.
 */
public final class RatingDrawable extends Drawable {
    public final RatingView rating;
    public final int number;
    public final boolean highlighted;
    public final boolean selected;

    public RatingDrawable(RatingView rating, int number, boolean highlighted, boolean selected) {
        this.rating = rating;
        this.number = number;
        this.highlighted = highlighted;
        this.selected = selected;
    }

    @Override
    public void draw(Canvas canvas) {
        // no file shows how a star is painted
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
