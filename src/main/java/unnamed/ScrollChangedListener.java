package unnamed;

import android.view.ViewTreeObserver;

/** A scroll listener by kind; kind 1: the settings page's title fade (ScrollFadeUpdater, LauncherViewUtils.bindScrollFade). */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Object target;
    public final byte kind;

    public ScrollChangedListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChanged() {
        ((ScrollFadeUpdater) target).update();
    }
}
