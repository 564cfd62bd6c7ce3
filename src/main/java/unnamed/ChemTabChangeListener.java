package unnamed;

import java.util.function.Consumer;

/** Results of the board games' background work (kind picks the game). */
public final class ChemTabChangeListener implements Consumer<Integer> {
    public final Object target;
    public final byte kind;

    public ChemTabChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Integer result) {
        switch (kind) {
            case 6: {
                // Chess: the computer's reply, played when it is still one of black's legal moves.
                ChessGame game = (ChessGame) target;
                if (result == null || game.board.side > 0) return;
                for (int i = 0; i < game.moveCount; i++) {
                    if (game.moves[i] == result) {
                        game.makeMove(result);
                        return;
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
