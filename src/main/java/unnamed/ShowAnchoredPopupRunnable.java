/*
 * Carries a popup image and its origin point so that, when run, the popup is shown through
 * ImageLoader.showPopup on the host's activity.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class ShowAnchoredPopupRunnable implements Runnable {
    public final ThemeCustomizer host;
    public final PopupImage anchor;
    public final float originX;
    public final float originY;

    public ShowAnchoredPopupRunnable(ThemeCustomizer builderMainEntry, PopupImage imageConfig, float originX, float originY) {
        this.host = builderMainEntry;
        this.anchor = imageConfig;
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public final void run() {
        // The activity is read from the host at run time, not at construction.
        MainActivity activity = host.activity;
        PopupImage config = this.anchor;
        ImageLoader.showPopup(activity, config.image, config.settings, originX, originY);
    }
}
