package unnamed;

import android.widget.ImageView;

/** Work on one dock icon view. */
public interface ImageVisitor {
    void visit(ImageView view);
}
