package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Handles one options-panel control chosen by action: 0 toggles sound, 1 closes the panel and
 * steps back out of the current game state, and any other value closes the panel and posts a
 * retry.
 */
public final class TapClickListener implements View.OnClickListener {
    // Selects which control this listener handles.
    public final byte action;
    public final OptionsPanel panel;
    public final HostHolder host;

    public TapClickListener(OptionsPanel panel, HostHolder host, byte b) {
        this.action = b;
        this.panel = panel;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        SoundEffect soundEffect = SoundEffect.TAP;
        HostHolder row = this.host;
        OptionsPanel optionsPanel = this.panel;
        switch (b) {
            case 0: {
                // The new setting is the opposite of the toggle's current checked state. The same
                // value goes to the panel, the sound player and the sound icon.
                boolean z = !optionsPanel.soundToggle.isChecked();
                optionsPanel.setSoundEnabled(z);
                GameActivity gameActivity = (GameActivity) row.activity;
                gameActivity.effectPlayer.setEnabled(z);
                // Played after setEnabled, so the tap sound follows the new setting.
                gameActivity.effectPlayer.play(soundEffect);
                if (gameActivity.soundToggle != null) {
                    gameActivity.refreshSoundIcon();
                    return;
                }
                return;
            }
            case 1: {
                optionsPanel.close();
                GameActivity gameActivity = (GameActivity) row.activity;
                int i = GameActivity.DEFAULT_FLAG;
                gameActivity.effectPlayer.play(soundEffect);
                ChallengeDialogs challengeSession = gameActivity.challengeSession;
                // An active challenge session takes precedence: only the snapshot task is posted,
                // and the game view is left untouched.
                if (challengeSession != null) {
                    gameActivity.post(new SnapshotPostTask(challengeSession, (byte) 2));
                    return;
                }
                OverlayController overlayController = gameActivity.gameView.overlayController;
                if (overlayController != null && !overlayController.state.isEmpty()) {
                    OverlayController activeController = gameActivity.gameView.overlayController;
                    if (!activeController.state.isEmpty()) {
                        if (activeController.hasActiveLevel()) {
                            if (!activeController.view.gameStarted) {
                                ActionQueue actionQueue = activeController.taskQueue;
                                if (actionQueue != null) {
                                    // If a level is active but not yet started and a task queue
                                    // exists, the step back is queued instead of run now.
                                    actionQueue.enqueue(false, false, new ResultListener3((byte) 3), new StateCallback(activeController, (byte) 1), new StateCallback(activeController, (byte) 2));
                                    return;
                                }
                            }
                        }
                    }
                }
                OverlayController currentController = gameActivity.gameView.overlayController;
                // The reset below runs only when there is no controller, its state is non-empty,
                // or it is not loaded. An empty, loaded state does nothing.
                if (currentController == null || !currentController.state.isEmpty() || !gameActivity.gameView.overlayController.state.isLoaded()) {
                    gameActivity.lastRawScore = Integer.MIN_VALUE;
                    gameActivity.resetResultState();
                    gameActivity.inputLocked = false;
                    gameActivity.resultPanel.dismiss();
                    OverlayController levelController = gameActivity.gameView.overlayController;
                    if (levelController != null && levelController.hasActiveLevel()) {
                        GameView gameView = gameActivity.gameView;
                        // If the level is started, the title is tapped only when it exists. If it
                        // is not started, the overlay is hidden.
                        if (gameView.gameStarted) {
                            if (gameView.title != null) {
                                gameView.onTap();
                                gameView.invalidate();
                                return;
                            }
                            return;
                        }
                        gameView.overlayController.hide();
                        return;
                    }
                    GameView gameView = gameActivity.gameView;
                    // With no active level, a started game is left through leaveGame. Otherwise
                    // the view state is just reset.
                    if (gameView.gameStarted) {
                        gameActivity.leaveGame(new BoardRunnable(gameView, (byte) 0));
                        return;
                    } else {
                        gameView.resetState();
                        return;
                    }
                }
                return;
            }
            default: {
                optionsPanel.close();
                GameActivity gameActivity = (GameActivity) row.activity;
                RetryAction retryAction = new RetryAction(gameActivity, (byte) 4);
                int i = GameActivity.DEFAULT_FLAG;
                gameActivity.post(retryAction);
                return;
            }
        }
    }
}
