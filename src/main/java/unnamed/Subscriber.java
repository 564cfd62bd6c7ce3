package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Callbacks of remote tasks, by kind. 2: the server's daily game reached the games hub (first); its
 * date and end, set to this device's clock, go to prefs "games_daily" and the hub redraws (third).
 * 8: an item dragged out of an open folder (first) was dropped where the page did not take it; its
 * picture (the ViewHost, second) goes, the item view (third) shows again and the folder closes.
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
        if (kind == 8) {
            ((ViewHost) second).release();
            ((AnimatedItemView) third).setVisibility(android.view.View.VISIBLE);
            ((FolderView) first).dismissImmediately();
            return;
        }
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
