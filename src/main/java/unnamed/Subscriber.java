package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Callbacks of remote tasks, by kind. 2: the server's daily game reached the games hub (first); its
 * date and end, set to this device's clock, go to prefs "games_daily" and the hub redraws (third).
 */
public final class Subscriber implements Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public Subscriber(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 2 && result instanceof DailyChallenge) {
            DailyChallenge daily = (DailyChallenge) result;
            Context context = (Context) first;
            // The server's end is moved by the difference between its clock and this device's.
            long ends = daily.endsAt - daily.serverTime + System.currentTimeMillis();
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("games_daily", 0);
            prefs.edit().putString("date", daily.date).putString("game", daily.gameKey).putLong("ends", ends).apply();
            ((Runnable) third).run();
        }
    }
}
