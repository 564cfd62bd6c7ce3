package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Back in GameActivity. 0 (challenge runs): asks before leaving the challenge. 1: closes the open
 * options panel, else asks before leaving a challenge, else leaves the game through exitGame.
 */
public final class ActivityBackCallback extends OnBackPressedCallback {
    public final GameActivity activity;
    public final byte kind;

    public ActivityBackCallback(GameActivity activity, byte kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        GameActivity a = activity;
        if (kind == 0) {
            a.confirmLeave(a::finish);
            return;
        }
        if (a.overlayView != null && a.overlayView.isOpen()) {
            a.overlayView.close();
            return;
        }
        // Registered after kind 0, so it asks before leaving a challenge in its stead.
        if (a.challengeSession != null) {
            a.confirmLeave(a::finish);
            return;
        }
        a.exitGame(a::finish);
    }
}
