package unnamed;

/**
 * A delayed step of the online match presenter. Kind 5 (GameSessionHandler 3, three seconds after the
 * rematch answer was "not yet" or the server failed) asks the server for the match again; no file shows
 * more of it.
 */
public final class GameTask implements Runnable {
    public final OnlineSearchPresenter game;
    public final byte kind;

    public GameTask(OnlineSearchPresenter game, byte kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!game.released) game.refresh();
    }
}
