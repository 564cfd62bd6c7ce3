package desktop.CustomViews;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The video wallpaper's view; of it only the single thread its player is released on is named
 * (DeferredTaskRunner 28 stops and releases a player and its surface there).
 */
public final class VideoWallpaperView {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    private VideoWallpaperView() {
    }
}
