package unnamed;

// Cases of GameSessionHandler kept verbatim but out of the build (on the exclusion list): they need members
// and classes still missing (ActionQueue, ResumeAction, GameTask, endSession, showDialog, ...).
// Cases 0, 1, 2, 4, 6, 7, 8, 9 and 10 stand in GameSessionHandler; bring a case back once it compiles.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.List;

final class GameSessionHandlerPending implements MatchCallback {
    public final byte action;
    public final PagerState game;

    public GameSessionHandlerPending(PagerState game, byte action) {
       this.action = action;
       this.game = game;
    }

    @Override
    public void handleEvent(FolderDao status) {
        PagerState game = this.game;
        switch (action) {
            default:
                if (!game.released && !game.isBusy() && status.isSuccess() && status.value != null) {
                    ActionQueue actionQueue = game.resumePrompt;
                    if (actionQueue != null && actionQueue.promptView.getVisibility() != 0) {
                        // Offer the first match of this game that can be resumed or reopened
                        for (MatchParser match : (List<MatchParser>) status.value) {
                            if (game.host.gameType().equals(match.gameType)) {
                                if (match.needsResume() || match.hasPendingMove()) {
                                    actionQueue.show(game.formatString(new Object[]{match.opponentLabel()}, R.string.online_resume), new ResumeAction(game, match, (byte) 0), new ResumeAction(game, match, (byte) 1));
                                    break;
                                }
                                if (match.isRematchable()
                                        && (match.isOpenLobby() ? match.playerCount() >= 2 : match.hostSlot != null && !match.hostSlot.left)
                                        && (match.guestSlot == null || !match.guestSlot.left)
                                        && (match.deadline == 0 || MatchApiClient.remainingMillis(match.deadline) > 0)) {
                                    game.openMatch(match.id);
                                    break;
                                }
                                if ("waiting".equals(match.status) && !match.dismissed && match.inviteCode != null) {
                                    actionQueue.show(game.formatString(new Object[]{match.inviteCode}, R.string.online_resume_waiting), new ResumeAction(game, match, (byte) 2), new ResumeAction(game, match, (byte) 3));
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
