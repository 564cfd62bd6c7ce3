package unnamed;

import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.activity.ThemesActivity;


/**
 * A global layout listener. Kind 1 (and any kind but 0): a LayoutAwareView (the games' GameView)
 * is told the layout is done. Kind 0: the themes screen lays its header and content out again.
 */
public final class ThemesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final byte kind;
    public final KeyEvent.Callback target;


    public ThemesLayoutListener(KeyEvent.Callback target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                ThemesActivity activity = (ThemesActivity) target;
                int i = ThemesActivity.layoutMode;
                ThemesActivity.relayout(activity.header, activity.content);
                return;
            default:
                ((LayoutAwareView) target).onLayoutReady();
        }
    }
}
