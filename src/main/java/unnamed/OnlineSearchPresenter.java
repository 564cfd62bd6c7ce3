package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The online match search of one game view. mode 1 = online (resumes the player's open match from
 * the server); active is false while the screen is paused.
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

    public void refresh() {
        handler.removeCallbacks(pollTask);
        if (active && session != null && !hasOpponent()) handler.postDelayed(pollTask, 3000L);
    }
}
