package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.games.GamesActivity;

/**
 * Long presses, by kind. 2 (a games hub tile: first = hub, second = game) offers to pin the game to the
 * home.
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
        switch (kind) {
            case 2:
                // A games hub tile: the menu's one item pins this game to the home.
                LauncherViewUtils.showAddMenu((GamesActivity) first, view, "launcher_game:" + ((GameType) second).name());
                return true;
        }
        return false;
    }
}
