package unnamed;

/** Runnables on a game view: 0 sets up a fresh round (after the screen is built, or after the leave ad). */
public final class GameViewTask implements Runnable {
    public final GameView view;
    public final byte kind;

    public GameViewTask(GameView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.view.resetState();
        }
    }
}
