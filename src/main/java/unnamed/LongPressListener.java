package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.games.GamesActivity;

/**
 * Long presses, by kind. 2 (a games hub tile: first = hub, second = game) offers to pin the game to the
 * home; it waits in LongPressListenerPending for LauncherViewUtils.showAddMenu, so the press is not
 * handled yet.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public LongPressListener(GamesActivity first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
