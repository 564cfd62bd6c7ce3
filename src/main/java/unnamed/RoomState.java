package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import org.json.JSONObject;

/**
 * The online room of a seated table game (dominoes): the match on the games server, the seat this
 * phone holds (1-based), who sits where, and the session's online wins.
 */
public final class RoomState extends OverlayController {
    public final GameCallbacks game;
    public final Roster roster = new Roster();
    public int seat = 1;
    public int wins;

    public RoomState(GameView owner, GameCallbacks game) {
        super(owner, new OnlineGameSpec() {
            @Override
            public String getLobbyTitle() {
                return owner.getContext().getString(GameType.valueOf(game.getGameId()).titleRes);
            }

            @Override
            public int getLobbyIcon() {
                return GameType.valueOf(game.getGameId()).iconRes;
            }

            @Override
            public int getMaxPlayers() {
                return game.getPlayerCount();
            }

            @Override
            public int getOptionCount() {
                return 0;
            }
        });
        this.game = game;
    }

    /** Names by 1-based seat: this phone is "you", the other seat the match's opponent. */
    public final class Roster {
        public String nameOf(int player) {
            if (player == seat) return owner.getContext().getString(R.string.lan_you);
            OnlineMatch match = presenter.session;
            return match != null && match.opponent != null ? match.opponent
                    : owner.getContext().getString(R.string.game_player_name, player);
        }
    }

    public int mySeat() {
        return seat;
    }

    /** Rooms on the games server hold two players, never a party. */
    public boolean isParty() {
        return false;
    }

    public int[] partySeats() {
        return new int[0];
    }

    public boolean isConnected() {
        return presenter.hasOpponent();
    }

    public void showNotice(String text) {
        Toast.makeText(owner.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public String winnerTitle(int winner) {
        return owner.getContext().getString(R.string.game_winner, roster.nameOf(winner));
    }

    /** The line under an online result: this session's online wins, counting this one. */
    public String sessionLine(int winner) {
        if (winner == seat) wins++;
        return owner.getContext().getString(R.string.g_ludo_session_wins, wins);
    }

    /** The name to show for the seat to move: you, or the player the match waits for. */
    public String turnStatus(boolean mine) {
        return mine ? roster.nameOf(seat) : owner.getContext().getString(R.string.ludo2_turn, roster.nameOf(seat == 1 ? 2 : 1));
    }

    /** The search (or a poll, or the lookup on resume) found a match: the server's seat; it starts once an opponent sits. */
    @Override
    public void onMatchFound() {
        seat = presenter.session.seat;
        if (presenter.hasOpponent()) {
            started = true;
            game.onMatchStarted(seat, "online");
        }
    }

    /** The match as the server sends it: an opponent's join starts it here (the search sheet closes); the game takes its state. */
    @Override
    public void applyMatch(MatchParser match) {
        if (!started && presenter.hasOpponent()) {
            onMatchFound();
            if (lobby != null) lobby.showState(2);
        }
        game.applyServerState(match);
    }

    /** Gives the seat back and returns the game to local play. */
    public void leave() {
        OnlineMatch match = presenter.session;
        if (match != null) OverlayTasks.release(owner.getContext(), match.token, result -> { });
        release();
        started = false;
        game.onMatchEnded();
    }
}
