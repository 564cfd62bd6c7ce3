package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Ends the level-done banner: after a short hold it fades out and leaves its parent. */
public final class BannerEndAction implements Runnable {
    public final View banner;
    public final ViewGroup parent;

    public BannerEndAction(View banner, ViewGroup parent) {
        this.banner = banner;
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.banner.animate().alpha(0.0f).setStartDelay(900L).setDuration(250L)
                .withEndAction(() -> this.parent.removeView(this.banner)).start();
    }
}
