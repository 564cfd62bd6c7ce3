package unnamed;

/** The turn hand-over of snakes and ladders: 0 the same player rolls again, 1 the next player's turn. */
public final class SnakesTurnAction implements Runnable {
    public final SnakesGame game;
    public final byte kind;

    public SnakesTurnAction(SnakesGame game, byte kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.game.startTurn();
        } else {
            this.game.nextPlayer();
        }
    }
}
