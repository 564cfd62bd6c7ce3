package unnamed;

/** GameView's runnables: 0 and 2 start a fresh round (after the leave ad), 1 is the delayed redraw. */
public final class BoardRunnable implements Runnable {
    public final GameView view;
    public final byte kind;

    public BoardRunnable(GameView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.view.redrawScheduled = false;
            this.view.invalidate();
        } else {
            this.view.resetState();
        }
    }
}
