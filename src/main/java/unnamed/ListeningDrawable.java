package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

/**
 * A drawable that listens for its host view's pre-draw while the view is attached
 * (ViewAttachListener kind 2 adds and removes the listener, then redraws it).
 */
public abstract class ListeningDrawable extends Drawable {
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
}
