package unnamed;

import android.view.View;

/** Animates one subview of a view (BackgroundTask5 5 runs it with a zero-based index); no file shows an implementation. */
public interface AnimationRunner2 {
    void animateSubview(View view, AnimationCallback2 callback, int index);
}
