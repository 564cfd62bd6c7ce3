/*
 * Turns the outcome of an online match request into updates on the shared presenter, with the
 * action byte given at construction choosing which request the result belongs to. Every branch
 * first checks game.released, so a result that arrives after release changes nothing. A successful
 * result with a value passes a MatchParser to game.applyMatch, in some branches unwrapped from a
 * MatchState. Failures map the error string to messages, leaving the match, retries or a new
 * screen. Several branches also require game.state 2, or 6 for rematches, so late answers from
 * another phase are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import java.util.List;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

public final class GameSessionHandler implements MatchCallback {
    public final byte action;
    public final OnlineSearchPresenter game;

    public GameSessionHandler(OnlineSearchPresenter game, byte action) {
       this.action = action;
       this.game = game;
    }

    @Override
    public void handleEvent(MatchResult status) {
        OnlineSearchPresenter game = this.game;
        // Any byte not listed here, such as 5, takes the default branch, which expects the value
        // to be a List of MatchParser.
        switch (action) {
            case 0:
                if (!game.released) {
                    boolean success = status.isSuccess();
                    Object data = status.value;
                    String error = (String) status.error;
                    // A success without a value does not count: it falls through to errorMessage
                    // with whatever error the status carries.
                    if (success && data != null) {
                        game.showMessage(game.formatString(new Object[0], R.string.online_draw_offered));
                        game.applyMatch((MatchParser) data);
                    } else if ("game_over".equals(error) || "version_mismatch".equals(error)) {
                        game.showMessage(game.formatString(new Object[0], R.string.online_draw_too_late));
                        game.leaveMatch();
                    } else {
                        game.showMessage(game.errorMessage(error));
                    }
                }
                break;
            case 1:
                if (!game.released) {
                    // Here every failure, including a success without a value, is fatal: the
                    // message is shown and the match is left.
                    if (status.isSuccess() && status.value != null) {
                        game.applyMatch((MatchParser) status.value);
                    } else {
                        game.showMessage(game.errorMessage((String) status.error));
                        game.leaveMatch();
                    }
                }
                break;
            case 2:
            {
                if (!game.released) {
                    int mode = game.state;
                    // Only states 2 and 4 accept this result; in any other state it is dropped
                    // without a message.
                    if (mode == 2 || mode == 4) {
                        if (status.isSuccess() && status.value != null) {
                            game.applyMatch((MatchParser) status.value);
                        } else {
                            game.handleError((String) status.error);
                        }
                    }
                }
                break;
            }
            case 6:
            {
                if (!game.released && game.state == 2) {
                    // The value is a MatchState wrapper whose match field must also be non-null,
                    // otherwise handleError runs with the status error, which may be null.
                    if (status.isSuccess() && status.value != null && (((MatchState) status.value).match) != null) {
                        game.applyMatch((MatchParser) ((MatchState) status.value).match);
                    } else {
                        game.handleError((String) status.error);
                    }
                }
                break;
            }
            case 4:
                if (!game.released && game.state == 2) {
                    if (status.isSuccess() && status.value != null) {
                        game.applyMatch((MatchParser) status.value);
                    } else {
                        game.handleError((String) status.error);
                    }
                }
                break;
            case 7:
                // For a polling result, a valid match is always applied. The move is animated
                // first only when the host is active, the id matches currentMatch and the incoming
                // moveCount equals knownMoveCount, for example 12 and 12 on the same id.
                if (!game.released && status.isSuccess() && status.value != null && (((MatchState) status.value).match) != null) {
                    MatchParser match = (MatchParser) ((MatchState) status.value).match;
                    if (game.host.isActive() && match.moveCount == game.knownMoveCount && game.currentMatch != null && game.currentMatch.id.equals(match.id)) {
                        game.animateMove(match);
                    }
                    game.applyMatch(match);
                } else if (!game.released) {
                    // Any failure, or a wrapper without a match, retries the poll after 3000 ms; a
                    // released presenter schedules nothing.
                    game.schedulePoll(3000L);
                }
                break;
            case 9:
                if (!game.released && game.state == 2) {
                    if (status.isSuccess() && status.value != null) {
                        MatchParser match = (MatchParser) status.value;
                        // When a match is joined by code and it has the current game type, it is
                        // applied directly and the branch ends.
                        if (!game.host.gameType().equals(match.gameType)) {
                            // The match belongs to another game: switch to that game's screen
                            game.leaveMatch();
                            Context context = game.anchor.getContext();
                            try {
                                // valueOf throws IllegalArgumentException for a gameType string
                                // that no GameType constant has, which is reported as invalid_game
                                // after the match has already been left.
                                GameType errorCode = GameType.valueOf(match.gameType);
                                context.startActivity(new Intent(context, GameActivity.class).putExtra("game", errorCode.name()).putExtra("match", match.id));
                                // The current screen is finished only when the anchor view's
                                // context is an Activity, so the new GameActivity takes its place.
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;
                            } catch (IllegalArgumentException e) {
                                game.handleError("invalid_game");
                                break;
                            }
                        } else {
                            game.applyMatch(match);
                            break;
                        }
                    }
                    // This point is reached only on failure or a missing value, and state returns
                    // to 1 before the error is shown.
                    game.state = 1;
                    String error = (String) status.error;
                    // These three code errors are shown inline; every other error, including null,
                    // goes to handleError.
                    if ("code_not_found".equals(error) || "invalid_code".equals(error) || "match_full".equals(error)) {
                        game.showInlineError(game.errorMessage(error));
                    } else {
                        game.handleError(error);
                    }
                }
                break;
            case 8:
                // A failure while there is no current match does nothing.
                if (!game.released && status.isSuccess() && status.value != null && (((MatchState) status.value).match) != null) {
                    game.applyMatch((MatchParser) ((MatchState) status.value).match);
                } else if (!game.released && game.currentMatch != null) {
                    // The first commit's host.restore: the game takes the match it knows again.
                    game.host.applyMatch(game.currentMatch);
                }
                break;
            case 3:
                // A rematch result is accepted only in state 6; each inner case returns from
                // handleEvent directly.
                Handler handler = game.handler;
                if (!game.released && game.state == 6) {
                    if (status.isSuccess() && status.value != null) {
                        game.applyMatch((MatchParser) status.value);
                    } else {
                        String error = (String) status.error;
                        // A null error becomes the empty string because a switch on a null String
                        // throws NullPointerException; the empty string then takes the default
                        // branch.
                        if (error == null) {
                            error = "";
                        }
                        switch (error) {
                            case "match_closed":
                                game.setStatus(R.string.online_rematch_title, game.formatString(new Object[0], R.string.online_rematch_closed));
                                return;
                            case "offline":
                            case "internal_error":
                            // Transient errors reset retryCount and post GameTask action 5 after
                            // 3000 ms; version_mismatch does the same after leaving the match.
                            case "rate_limited":
                            case "not_finished":
                                game.retryCount = 0;
                                handler.postDelayed(new GameTask(game, (byte) 5), 3000L);
                                return;
                            case "version_mismatch":
                                game.retryCount = 0;
                                game.leaveMatch();
                                handler.postDelayed(new GameTask(game, (byte) 5), 3000L);
                                return;
                            default:
                                game.setStatus(R.string.online_error_title, game.errorMessage(error));
                                return;
                        }
                    }
                }
                break;
            case 10:
                if (!game.released && status.isSuccess() && status.value != null) {
                    game.applyMatch((MatchParser) status.value);
                }
                break;
            default:
                // A prompt is offered only when not loading and when the dialog host exists and is
                // not already showing, so one result opens at most one prompt.
                if (!game.released && !game.loading && status.isSuccess() && status.value != null) {
                    DialogHost actionQueue = game.resumePrompt;
                    if (actionQueue != null && !actionQueue.showing) {
                        // Offer the first match of this game that can be resumed or reopened
                        for (MatchParser match : (List<MatchParser>) status.value) {
                            if (game.host.gameType().equals(match.gameType)) {
                                // Checks run per match in this order: resume prompt, reopening a
                                // rematchable match, then the waiting-invite prompt. Each break
                                // leaves the loop, so only the first qualifying match of this game
                                // type is acted on.
                                if (match.needsResume() || match.hasPendingMove()) {
                                    actionQueue.show(game.formatString(new Object[]{match.opponentLabel()}, R.string.online_resume), new ResumeAction(game, match, (byte) 0), new ResumeAction(game, match, (byte) 1));
                                    break;
                                }
                                // Reopening needs the players still present: an open lobby needs
                                // at least two players, otherwise a host slot that has not left. A
                                // guest slot must be absent or still present. A deadline of 0
                                // passes, and any other deadline must still have time remaining.
                                if (match.isRematchable()
                                        && (match.isOpenLobby() ? match.playerCount() >= 2 : match.hostSlot != null && !match.hostSlot.left)
                                        && (match.guestSlot == null || !match.guestSlot.left)
                                        && (match.deadline == 0 || MatchApiClient.remainingMillis(match.deadline) > 0)) {
                                    game.openMatch(match.id);
                                    break;
                                }
                                // A waiting, undismissed match with an invite code gets a prompt
                                // built from that code, and bytes 2 and 3 tell its two actions
                                // apart.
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
