package unnamed;

import android.content.Intent;
import android.view.View;

import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;

/**
 * Game tiles of the games hub (called ActionClickListener there), by kind: 10 an event's game
 * (second = game, third = event), 11 a game of a row or grid (second = source tag, third = game).
 */
public final class GameTileListener implements View.OnClickListener {
    public final GamesActivity activity;
    public final Object second;
    public final Object third;
    public final byte kind;

    public GameTileListener(GamesActivity activity, Object second, Object third, byte kind) {
        this.activity = activity;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GamesActivity activity = this.activity;
        if (kind == 10) {
            GameType game = (GameType) second;
            ActiveEvent event = (ActiveEvent) third;
            activity.startActivity(new Intent(activity, GameActivity.class).putExtra("game", game.name())
                    .putExtra("event", event.id).putExtra("event_title", event.title));
        } else {
            GameType game = (GameType) third;
            Analytics.logEvent("games_open_" + second);
            activity.startActivity(new Intent(activity, GameActivity.class).putExtra("game", game.name()));
        }
    }
}
