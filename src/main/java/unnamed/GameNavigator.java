package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.games.GameActivity;

/** Opens a game (BackgroundTask2 11, from a match) the way the games hub opens one: GameActivity with its "game" extra. */
public final class GameNavigator {
    private GameNavigator() {
    }

    /**
     * The player, source and match id are the caller's: no file shows the screen reading them. Callers run off the
     * UI thread (BackgroundTask2), so done (a view step) is posted to the main thread.
     */
    public static void open(Context context, GameType game, String user, String source, String matchId, Runnable done) {
        context.startActivity(new Intent(context, GameActivity.class).putExtra("game", game.name()));
        if (done != null) {
            new Handler(Looper.getMainLooper()).post(done);
        }
    }
}
