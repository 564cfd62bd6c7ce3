/*
 * Sends a tap on one of GameActivity's header controls to the matching activity method, picked by
 * the kind fixed at construction.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.games.GameActivity;

/** GameActivity's header clicks: 0 submit / leaderboard, 1 sound toggle, 2 send a challenge. */
public final class ActivityClickListener implements View.OnClickListener {
    public final GameActivity activity;
    public final byte kind;

    public ActivityClickListener(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        GameActivity a = activity;
        // A kind other than 0, 1 or 2 matches no case, and the click does nothing.
        switch (kind) {
            case 0:
                a.onSubmitClicked();
                return;
            case 1:
                // The sound flag is flipped before the tap effect plays, and the icon is redrawn
                // last to show the new state.
                a.effectPlayer.setEnabled(!a.effectPlayer.enabled);
                a.effectPlayer.play(SoundEffect.TAP);
                a.refreshSoundIcon();
                return;
            case 2:
                a.submitPendingScore();
                return;
        }
    }
}
