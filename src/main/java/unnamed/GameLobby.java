package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

/** The online lobby sheet of a game (the DialogHost sheet): who plays, and the match state. */
public final class GameLobby extends DialogHost {
    public final GameType game;
    public OverlayController host;
    public String lobbyTitle;
    public int lobbyIcon;
    public int maxPlayers = 2;
    public int playerCount = 2;
    public OnlineGameSpec optionsSource;

    public GameLobby(Context context, GameType game) {
        super(context);
        this.game = game;
    }

    /** 0 idle (nothing shown), 1 waiting for an opponent, 2 playing (the sheet closes). */
    public void showState(int state) {
        if (state != 1) {
            if (showing) dismiss();
            return;
        }
        // The search on the games server: the quick-match title, not the nearby one (setStatus).
        reset();
        showLine(R.string.online_quick, getContext().getString(R.string.online_searching));
    }

    /** A status line in the sheet under the "Play nearby" header (ClickActionListener 28: a room of another version). */
    public void setStatus(String text) {
        showLine(R.string.lan_title, text);
    }

    /** The sheet with its header, one line and Cancel. */
    private void showLine(int title, String text) {
        showHeader(ACCENT_COLORS, title);
        body.addView(makeText(text));
        addCancel();
        open();
    }
}
