package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.LeaderboardActivity;

import org.json.JSONObject;

/**
 * The online match search of one game view. mode 1 = online (resumes the player's open match from
 * the server); active is false while the screen is paused. A match opened by its id (a match link)
 * is joined on the server, then polled while the screen is active: state 2 while joining and
 * playing, 1 when idle; released once the view has left its window.
 */
public final class OnlineSearchPresenter {
    public final View anchor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ChatChannel chat = new ChatChannel();
    public final Runnable pollTask = this::refresh;
    public final Runnable timeoutTask = () -> loading = false;
    public GameLobby lobby;
    public OnlineMatch session;
    public boolean active;
    public boolean loading;
    public int mode;
    public OverlayController host;
    public int state = 1;
    public boolean released;
    public MatchParser currentMatch;
    /** The move count at which the next move (the other side's) arrives. */
    public int knownMoveCount;
    /** Failed rematch answers in a row (GameSessionHandler 3 starts it again). */
    public int retryCount;
    /** The sheet that offers an open match again (GameSessionHandler's default kind); no file sets it. */
    public DialogHost resumePrompt;

    public OnlineSearchPresenter(View anchor) {
        this.anchor = anchor;
    }

    public boolean hasOpponent() {
        return session != null && session.opponent != null;
    }

    /** Shows the open match in the lobby and keeps polling it while active. */
    public void resumeSession() {
        if (lobby != null) lobby.showState(hasOpponent() ? 2 : 1);
        refresh();
    }

    /** Polls the open match while active: the one being played, or the one a search opened (its join shows). */
    public void refresh() {
        handler.removeCallbacks(pollTask);
        if ((currentMatch != null || session != null) && active && !released) poll();
    }

    /** Joins the match with this id (opened from a link) and plays it here. */
    public void openMatch(String id) {
        state = 2;
        Context app = anchor.getContext().getApplicationContext();
        MatchApiClient.run(new GameSessionHandler(this, (byte) 9),
                () -> MatchParser.parse(MatchApiClient.request(app, "POST", "/matches/" + id + "/join", null)));
    }

    /** Sends this side's move; the server answers with the match as it now stands. */
    public void sendTurn(String move) {
        String id = currentMatch.id;
        Context app = anchor.getContext().getApplicationContext();
        MatchApiClient.run(new GameSessionHandler(this, (byte) 4), () -> MatchParser.parse(
                MatchApiClient.request(app, "POST", "/matches/" + id + "/turn", new JSONObject().put("move", move))));
    }

    /** Asks the server for the match as it stands now. */
    public void poll() {
        String id = currentMatch != null ? currentMatch.id : session.id;
        Context app = anchor.getContext().getApplicationContext();
        // The whole state: no since_version (-1).
        MatchApiClient.run(new GameSessionHandler(this, (byte) 7), new MatchStateTask(-1, id, app));
    }

    /** The mode picked in the lobby (1 = online); the next search runs in it. */
    public void onModeChosen(int mode) {
        this.mode = mode;
    }

    /** Drops what the last search found. */
    public void resetResults() {
        handler.removeCallbacks(pollTask);
        session = null;
        currentMatch = null;
    }

    /** Shows the search's state in the lobby sheet: its title and a line of text. */
    public void setStatus(int titleRes, String text) {
        if (lobby == null) return;
        lobby.reset();
        lobby.showHeader(DialogHost.ACCENT_COLORS, titleRes);
        lobby.body.addView(lobby.makeText(text));
        lobby.addCancel();
        lobby.open();
    }

    public String formatString(Object[] args, int res) {
        return anchor.getContext().getString(res, args);
    }

    /** Asks the server for a match of this game: it seats us with a waiting player or opens a new match. */
    public void startSearch() {
        Context app = anchor.getContext().getApplicationContext();
        String game = host.gameType();
        Leaderboard.runAsync(result -> {
            if (!(result instanceof JSONObject)) {
                state = 1;
                handleError(result instanceof ApiException ? ((ApiException) result).code : "offline");
                return;
            }
            session = new OnlineMatch((JSONObject) result);
            host.onMatchFound();
            resumeSession();
        }, () -> Leaderboard.request(app, "POST", "/matches", new JSONObject().put("game_key", game)));
    }

    public void schedulePoll(long delay) {
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, delay);
    }

    /** Hands the match as the server sends it to the game, and keeps polling until it is over. */
    public void applyMatch(MatchParser match) {
        currentMatch = match;
        session = new OnlineMatch(match.json);
        knownMoveCount = match.moveCount + 1;
        state = 2;
        host.applyMatch(match);
        if (!match.isOver()) schedulePoll(3000L);
    }

    /** The awaited move has arrived: the game animates it as it applies it; the view redraws. */
    public void animateMove(MatchParser match) {
        anchor.invalidate();
    }

    /** Drops the match here (the seat on the server stays). */
    public void leaveMatch() {
        handler.removeCallbacks(pollTask);
        currentMatch = null;
        session = null;
        state = 1;
    }

    public String errorMessage(String code) {
        Context context = anchor.getContext();
        if ("code_not_found".equals(code) || "invalid_code".equals(code)) return context.getString(R.string.online_match_not_found);
        if ("match_full".equals(code)) return context.getString(R.string.online_match_full);
        return LeaderboardActivity.errorMessage(context, "offline".equals(code) ? "network" : code);
    }

    /** A short note about the match (the other side's offer, a refusal). */
    public void showMessage(String message) {
        Toast.makeText(anchor.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void handleError(String code) {
        Toast.makeText(anchor.getContext(), errorMessage(code), Toast.LENGTH_SHORT).show();
    }

    /** A refused code or id (unknown, or the match is full). */
    public void showInlineError(String message) {
        Toast.makeText(anchor.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
