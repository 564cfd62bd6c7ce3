package unnamed;

import org.json.JSONObject;

/**
 * The online side of a game view: its spec, lobby, match search and room loader. States for the
 * lobby: 0 idle, 1 waiting for an opponent, 2 playing.
 */
public class OverlayController {
    public final GameView owner;
    public final OnlineGameSpec spec;
    public final OnlineSearchPresenter presenter;
    public final OverlayLoader loader;
    public EventTracker tracker;
    public GameLobby lobby;
    public boolean permissionPending;
    public boolean started;
    /** The search for nearby rooms and the name of the room being joined (ClickActionListener 28). */
    public LanDiscovery discovery;
    public String roomName;

    public OverlayController(GameView owner, OnlineGameSpec spec) {
        this.owner = owner;
        this.spec = spec;
        this.presenter = new OnlineSearchPresenter(owner);
        this.presenter.host = this;
        this.loader = new OverlayLoader(owner);
    }

    /** Leaving needs no ad while no online match was started. */
    public boolean allowsDirectExit() {
        return !started;
    }

    public int currentState() {
        return started ? 2 : presenter.session != null ? 1 : 0;
    }

    /** Sends the local move of the open match to the games server; its answer carries the new turn. */
    public void sendMove(String move) {
        // A match opened by its id is played through the presenter.
        if (presenter.currentMatch != null) {
            presenter.sendTurn(move);
            return;
        }
        OnlineMatch match = presenter.session;
        if (match == null) return;
        android.content.Context app = owner.getContext().getApplicationContext();
        Leaderboard.runAsync(result -> {
            if (result instanceof JSONObject) match.turn = ((JSONObject) result).optInt("turn", match.turn);
        }, () -> Leaderboard.request(app, "POST", "/matches/" + match.id + "/turn", new JSONObject().put("move", move)));
    }

    /** The game's key, as the server names the game of a match. */
    public String gameType() {
        return owner.activity.gameId.name();
    }

    /** True while the screen shows the game. */
    public boolean isActive() {
        return presenter.active;
    }

    /** The game takes the match as the server sends it (seats, moves); each game's room does its part. */
    public void applyMatch(MatchParser match) {
    }

    /** A search found a match (presenter.session is set); each game's room takes its seat. */
    public void onMatchFound() {
    }

    /** Looks for an online match of this game (OnlineSearchRunnable, mode 1 = online). */
    public void openOnline() {
        presenter.active = true;
        new OnlineSearchRunnable(this, 1, (byte) 1).run();
    }

    public void release() {
        presenter.released = true;
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.session = null;
    }

    /** Forgets the nearby room being joined (ClickActionListener 28, a room of another version). */
    public void reset() {
        roomName = null;
    }

    /** The string res formatted with args, as the game view formats its texts. */
    public String getText(Object[] args, int res) {
        return owner.getFormattedString(args, res);
    }
}
