package unnamed;

import android.graphics.drawable.Drawable;

/** Work on one home page icon's drawable. */
public interface DrawableVisitor {
    void visit(Drawable drawable);
}
