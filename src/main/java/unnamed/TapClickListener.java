/*
 * Click handler shared by an options panel's controls; its byte tag chooses between toggling
 * sound, restarting or leaving the current game, and posting the panel's new-game action.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.games.GameActivity;

public final class TapClickListener implements View.OnClickListener {
    // Selects which control this listener handles.
    public final byte action;
    public final OptionsPanel panel;
    public final GameActivity host;

    public TapClickListener(OptionsPanel panel, GameActivity host, byte b) {
        this.action = b;
        this.panel = panel;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        SoundEffect soundEffect = SoundEffect.TAP;
        GameActivity row = this.host;
        OptionsPanel optionsPanel = this.panel;
        switch (b) {
            case 0: {
                // The new state is the inverse of the toggle's current check, and the tap sound is
                // played after setEnabled, with the new setting in force.
                boolean z = !optionsPanel.soundToggle.isChecked();
                optionsPanel.setSoundEnabled(z);
                GameActivity gameActivity = row;
                gameActivity.effectPlayer.setEnabled(z);
                gameActivity.effectPlayer.play(soundEffect);
                // The activity's own sound icon is refreshed only when that toggle exists.
                if (gameActivity.soundToggle != null) {
                    gameActivity.refreshSoundIcon();
                    return;
                }
                return;
            }
            case 1: {
                optionsPanel.close();
                GameActivity gameActivity = row;
                gameActivity.effectPlayer.play(soundEffect);
                GameView gameView = gameActivity.gameView;
                // A shown result (or a challenge) is left through exitGame, which also covers the
                // challenge restart and the online exit; a running round is just started afresh.
                if (gameView.resultShown || gameActivity.challengeSession != null) {
                    gameActivity.exitGame(new BoardRunnable(gameView, (byte) 0));
                    return;
                }
                // A restart in place clears the last score to MIN_VALUE, the result state and the
                // input lock, and hides the result panel before the board is reset.
                gameActivity.lastRawScore = Integer.MIN_VALUE;
                gameActivity.resetResultState();
                gameActivity.inputLocked = false;
                gameActivity.resultPanel.hide();
                gameView.resetState();
                return;
            }
            default: {
                optionsPanel.close();
                GameActivity gameActivity = row;
                // The panel's new-game action (GameActivity's retry) runs after the panel closes.
                gameActivity.gameView.post(optionsPanel.newGameAction);
                return;
            }
        }
    }
}
