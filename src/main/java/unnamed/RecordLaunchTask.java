package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 2: records one launch of a game in prefs "games_stats": "launches_<GAME>" counts it and
 * "last_<GAME>" keeps its time.
 */
public final class RecordLaunchTask implements Runnable {
    public final Context context;
    public final long time;
    public final GameType game;
    public final byte kind;

    public RecordLaunchTask(Context context, long time, GameType game, byte kind) {
        this.context = context;
        this.time = time;
        this.game = game;
        this.kind = kind;
    }

    @Override
    public void run() {
        SharedPreferences p = context.getSharedPreferences("games_stats", Context.MODE_PRIVATE);
        String name = game.name();
        p.edit().putInt("launches_" + name, p.getInt("launches_" + name, 0) + 1)
                .putLong("last_" + name, time).commit();
    }
}
