/*
 * Scroll listener that acts on target each time the observed tree scrolls, according to kind: kind
 * 0 redraws a View, kind 1 runs a ScrollTask, kind 2 redraws a LiquidGlassTabBar, and any other
 * kind notifies a ScrollObserverTarget. target must have the type its kind expects, or the cast
 * throws on the first scroll.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.util.LiquidGlassTabBar;

public final class ScrollInvalidator implements ViewTreeObserver.OnScrollChangedListener {
    public final byte kind;
    public final Object target;

    public ScrollInvalidator(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.kind) {
            case 0:
                ((View) this.target).invalidate();
                return;
            case 1:
                ((ScrollTask) this.target).run();
                return;
            case 2:
                ((LiquidGlassTabBar) this.target).invalidate();
                return;
            default:
                ((ScrollObserverTarget) this.target).onParentScrolled();
                return;
        }
    }
}
