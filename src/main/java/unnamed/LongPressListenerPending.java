package unnamed;

// Kind 2 of LongPressListener.onLongClick, out of the build (on the exclusion list) until LauncherViewUtils
// (showAddMenu) and AddToHomeListener build; then it replaces the "return false" there.

import android.view.View;

import com.mh.xiaomilauncher.games.GamesActivity;

final class LongPressListenerPending {
    public boolean onLongClick(View view, Object first, Object second, byte kind) {
        switch (kind) {
            case 2:
                // A games hub tile: the menu's one item pins this game to the home.
                LauncherViewUtils.showAddMenu((GamesActivity) first, view, "launcher_game:" + ((GameType) second).name());
                return true;
        }
        return false;
    }
}
