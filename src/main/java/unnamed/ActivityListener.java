/*
 * Shows a long toast on the game activity with the pass-ready plural text when a callback reports
 * a positive count of granted passes. Other results are ignored, and so is any result that arrives
 * while the activity is finishing.
 */
package unnamed;

import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/** 0: the streak passes waiting for GameActivity's player were granted; tells the player. */
public final class ActivityListener implements Callback {
    public final GameActivity activity;
    public final byte kind;

    public ActivityListener(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The instanceof test guards both casts. A result of 3 shows the quantity string for 3
        // with 3 filled in, while null, 0 or a negative count shows nothing.
        if (activity.isFinishing() || !(result instanceof Integer) || (Integer) result <= 0) return;
        int count = (Integer) result;
        Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.eng_pass_ready, count, count),
                Toast.LENGTH_LONG).show();
    }
}
