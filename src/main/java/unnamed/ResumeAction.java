package unnamed;

/**
 * A button of the online resume prompt (GameSessionHandler's default kind offers the player's first
 * open match of this game): 0 resumes the match in progress (the game takes it and polls it, as any
 * match the server sends), 2 opens the waiting match by its id; 1 and 3 decline, which only closes
 * the prompt (DialogHost.show closes it before either runs).
 */
public final class ResumeAction implements Runnable {
    public final OnlineSearchPresenter game;
    public final MatchParser match;
    public final byte kind;

    public ResumeAction(OnlineSearchPresenter game, MatchParser match, byte kind) {
        this.game = game;
        this.match = match;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (game.released) return;
        switch (kind) {
            case 0:
                game.applyMatch(match);
                return;
            case 2:
                game.openMatch(match.id);
                return;
            default:
        }
    }
}
