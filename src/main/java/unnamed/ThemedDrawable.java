package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Written from AnimatorUpdateHandler kind 0: a drawable redrawn on each frame of its animation while
 * it is visible (Drawable's own isVisible/invalidateSelf). No file shows what it draws, so that is
 * left to the subclass.
 */
public abstract class ThemedDrawable extends Drawable {
}
