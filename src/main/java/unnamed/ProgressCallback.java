package unnamed;

import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GamesActivity;

/** 1: the streak passes waiting for the games hub's player were granted; tells the player and redraws the hub. */
public final class ProgressCallback implements Callback {
    public final GamesActivity activity;
    public final byte kind;

    public ProgressCallback(GamesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (activity.isFinishing() || !(result instanceof Integer) || (Integer) result <= 0) return;
        int count = (Integer) result;
        Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.eng_pass_ready, count, count),
                Toast.LENGTH_LONG).show();
        activity.refreshIfAlive();
    }
}
