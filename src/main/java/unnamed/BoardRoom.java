package unnamed;

/**
 * The online room of a two-player board game (BaseGame): a match opened by its id seats this phone
 * (the server's seat 1 moves first, like the game's first side), and every move the server lists
 * that the board has not played yet is played on it as the other side's move.
 */
public final class BoardRoom extends OverlayController {
    public final BaseGame game;
    /** How many of the match's moves the board has played (its own moves included). */
    public int played;

    public BoardRoom(BaseGame game) {
        super(game, new OnlineGameSpec() {
            @Override
            public String getLobbyTitle() {
                return game.getContext().getString(game.activity.gameId.titleRes);
            }

            @Override
            public int getLobbyIcon() {
                return game.activity.gameId.iconRes;
            }

            @Override
            public int getMaxPlayers() {
                return 2;
            }

            @Override
            public int getOptionCount() {
                return 0;
            }
        });
        this.game = game;
    }

    @Override
    public void applyMatch(MatchParser match) {
        // The first state of the match turns the board to online play from its start.
        if (!game.online) {
            game.online = true;
            game.vsComputer = false;
            game.seat = match.seat - 1;
            game.peer = this;
            game.resetBoard();
            played = 0;
            started = true;
        }
        for (; played < match.moveCount; played++) {
            game.applyRemoteMove(match.moves.get(played).data.optString("move"));
        }
        game.invalidate();
    }

    @Override
    public void sendMove(String move) {
        played++;
        super.sendMove(move);
    }
}
