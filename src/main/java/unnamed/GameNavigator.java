package unnamed;

import android.content.Context;

/**
 * The games' navigator that BackgroundTask2 11 calls off the UI thread with a match (its case 21 calls it
 * for a leaderboard row with an avatar step). No file shows what open does with the player, source and match, nor
 * when it runs done, so it is a plain declared hook.
 */
public final class GameNavigator {
    private GameNavigator() {
    }

    public static void open(Context context, GameType game, String user, String source, String matchId, Runnable done) {
    }
}
