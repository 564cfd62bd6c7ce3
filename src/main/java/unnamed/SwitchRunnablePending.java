package unnamed;

// Kind 8 of SwitchRunnable.run, kept verbatim but out of the build (on the exclusion list): BaseGame.applyState and
// currentState (a game's state applied again) are shown by no file, and as abstract members they would break every
// built BaseGame. Every other kind is back in SwitchRunnable. Bring kind 8 back once it compiles.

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
