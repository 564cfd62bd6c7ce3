package unnamed;

import android.widget.ImageView;

/** The step GameNavigator.open runs when it is done with a leaderboard row (BackgroundTask2 21): kind 1 with the row's avatar view. */
public final class LeaderboardTask implements Runnable {
    public final ImageView avatarView;
    public final byte kind;

    public LeaderboardTask(ImageView avatarView, byte kind) {
        this.avatarView = avatarView;
        this.kind = kind;
    }

    @Override
    public void run() {
        // No file shows kind 1's work.
    }
}
