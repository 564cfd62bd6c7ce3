package unnamed;

import android.view.View;
import android.widget.ScrollView;

/**
 * The settings page's title under scrolling (LauncherViewUtils.bindScrollFade): while the large
 * title's last 24dp scroll up under the bar, the bar's own title and the line under the bar fade in
 * (and out again on the way back).
 */
public final class ScrollFadeUpdater {
    public final ScrollView scroll;
    public final View top;
    public final View topDivider;
    public final View bottomDivider;
    public final float density;

    public ScrollFadeUpdater(ScrollView scroll, View top, View topDivider, View bottomDivider, float density) {
        this.scroll = scroll;
        this.top = top;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.density = density;
    }

    public void update() {
        float span = 24.0f * density;
        float fraction = (scroll.getScrollY() - (top.getBottom() - span)) / span;
        float alpha = Math.max(0.0f, Math.min(1.0f, fraction));
        topDivider.setAlpha(alpha);
        bottomDivider.setAlpha(alpha);
    }
}
