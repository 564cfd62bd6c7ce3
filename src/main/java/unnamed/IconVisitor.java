package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The icon work of the customise panel. Kind 26: a page icon's preview tint is cleared; kind 27: a
 * dock icon's preview tint is cleared.
 */
public final class IconVisitor implements DrawableVisitor, ImageVisitor {
    public final byte kind;

    public IconVisitor(byte kind) {
        this.kind = kind;
    }

    @Override
    public void visit(Drawable drawable) {
        drawable.clearColorFilter();
    }

    @Override
    public void visit(ImageView view) {
        view.clearColorFilter();
    }
}
