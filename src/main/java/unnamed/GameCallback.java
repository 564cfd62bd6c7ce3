package unnamed;

import android.content.Intent;

import com.mh.xiaomilauncher.games.GameActivity;

/** GameActivity runnables: 0 starts a new online match of the same game, 5 (quick chat) refreshes the header. */
public final class GameCallback implements Runnable {
    public final GameActivity activity;
    public final byte kind;

    public GameCallback(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        GameActivity a = activity;
        if (kind == 0) {
            a.skipExitConfirm = true;
            a.startActivity(new Intent(a, GameActivity.class).putExtra("game", a.gameId.name()));
            a.finish();
            return;
        }
        if (a.headerLayout != null) a.headerLayout.requestLayout();
    }
}
