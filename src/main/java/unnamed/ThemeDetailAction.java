package unnamed;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;

/** A step of the theme's detail screen run later: 3, once a paid theme is unlocked, goes on to apply it. */
public final class ThemeDetailAction implements Runnable {
    public final ThemeDetailActivity activity;
    public final byte action;

    public ThemeDetailAction(ThemeDetailActivity activity, byte action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 3) activity.applyTheme();
    }
}
