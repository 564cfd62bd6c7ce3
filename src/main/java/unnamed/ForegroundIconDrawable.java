package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A dock cell's foreground: while the cell's icon view shows nothing yet (its icon still loading,
 * or no host to load it), it draws the item's icon from source in the icon view's place.
 * cacheKey names the item ("dock:type/package/class/extra").
 */
public final class ForegroundIconDrawable extends Drawable {
    public final ImageView iconView;
    public DockItemIconSource source;
    public String cacheKey;

    public ForegroundIconDrawable(ImageView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void draw(Canvas canvas) {
        if (source == null || iconView.getDrawable() != null || iconView.getVisibility() != android.view.View.VISIBLE) return;
        Drawable icon = source.get();
        if (icon == null) return;
        icon.setBounds(iconView.getLeft(), iconView.getTop(), iconView.getRight(), iconView.getBottom());
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
