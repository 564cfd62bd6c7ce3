package unnamed;

import android.view.ViewTreeObserver;

/** Follows its view's scrolling while the view is attached (ViewAttachListener kind 7). */
public interface ScrollChangeTracker extends ViewTreeObserver.OnScrollChangedListener {
}
