package unnamed;

// Kind 8 of SwitchRunnable.run, kept verbatim but out of the build (on the exclusion list). Third pass (pendAC):
// BaseGame.applyState(currentState()) re-applies a game's own state object, and no file shows that pair: the
// built BaseGames (ChessGame and the DuelBoardGame games) keep no state object (ChessGame's history is its
// undo stack of boards); PoolGame.applyState(JSONArray) and CarromGame.restoreState(JSONArray) are GameViews,
// not BaseGames, and only the apply half (an online table from pendingState), with nothing producing a current
// state; OverlayController.currentState/GameLobby.showState is the lobby sheet's state. As abstract members the
// two would break every built BaseGame (bodies no file shows); a currentState in JSON would invent its keys.
// Nothing posts kind 8. Every other kind is back in SwitchRunnable. Bring kind 8 back once it compiles.

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of many small tasks chosen by kind. The target must have the type that the matching
 * case casts to, or the cast throws ClassCastException. Any kind outside 0 to 28 falls to the
 * default case, which expects a PopupWindow array.
 */
final class SwitchRunnablePending implements Runnable {

    public final byte kind;
    public final Object target;

    public SwitchRunnablePending(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        byte b = this.kind;
        switch (b) {
            case 8: {
                BaseGame baseGame = (BaseGame) obj;
                baseGame.applyState(baseGame.currentState());
                return;
            }
}
    }
}
