package unnamed;

import android.os.SystemClock;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Runs one of several tasks chosen by taskId. The type of payload depends on taskId and is cast
 * without a check, so a mismatched pair throws ClassCastException when the task runs. Tasks that
 * post themselves again keep running until their own stop condition is met.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(). The other tasks stand in TaskRunnerPending until their classes build.
     */
    public final byte taskId;

    public final Object payload;

    public TaskRunner(Object obj, byte b) {
        this.taskId = b;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 11:
                CarromGame carromView = (CarromGame) this.payload;
                ShotTrace shotTrace = carromView.trace;
                // Replays a recorded shot only while phase is 2 and a trace exists.
                if (carromView.phase != 2 || shotTrace == null) {
                    return;
                }
                // Replay clock at 120 ticks per second. Example: 500 ms gives 60 ticks and
                // replayTime 300, in the same units as the event timestamps.
                int replayTicks = (int) (((SystemClock.uptimeMillis() - carromView.replayStart) * 120) / 1000);
                int replayTime = replayTicks * 5;
                int[] events = shotTrace.events;
                if (events != null) {
                    boolean capturePlayed = false;
                    boolean movePlayed = false;
                    while (true) {
                        int index = carromView.replayIndex;
                        // Events are packed three ints per entry: time, kind, and impact × 1000.
                        // Every event up to replayTime is consumed in one frame.
                        if (index >= shotTrace.eventCount || events[index * 3] > replayTime) {
                            break;
                        }
                        int base = index * 3;
                        int kind = events[base + 1];
                        // Example: an impact of 1100 gives strength 0.25, and a capture then plays
                        // at volume 0.65.
                        float impact = events[base + 2] / 1000.0f;
                        float strength = impact / 4.4f;
                        if (kind == 0) {
                            // At most one capture sound and one move sound play per frame, so a
                            // burst of events is not stacked.
                            if (!capturePlayed && strength > 0.02f) {
                                carromView.playScaled(SoundEffect.WOOD_CAPTURE, Math.min(1.0f, (1.6f * strength) + 0.25f));
                                capturePlayed = true;
                            }
                        } else if (kind != 1) {
                            if (kind == 2) {
                                carromView.playScaled(SoundEffect.THUNK, 0.9f);
                            }
                        } else if (!movePlayed && strength > 0.03f) {
                            carromView.playScaled(SoundEffect.WOOD_MOVE, Math.min(1.0f, (1.4f * strength) + 0.2f));
                            movePlayed = true;
                        }
                        carromView.replayIndex++;
                    }
                }
                // The shot finishes 24 ticks (200 ms) after the trace's last tick.
                if (replayTicks > Math.max(0, shotTrace.frameCount - 1) + 24) {
                    SoundEffect matchSound = SoundEffect.MATCH;
                    ArrayList pockets = carromView.pockets;
                    ShotTrace finishedTrace = carromView.trace;
                    // The trace is cleared before its outcome is applied, so later frames exit at
                    // the phase check.
                    carromView.trace = null;
                    if (finishedTrace != null) {
                        carromView.snapshot = finishedTrace.endState.toTable();
                        int sideOf = carromView.sideOf(carromView.turn);
                        int opponent = 1 - sideOf;
                        // Piece 19 counts as the striker and piece 0 as the queen. Every other
                        // piece goes to side 0 if below 10 and to side 1 otherwise.
                        boolean strikerPocketed = finishedTrace.containsPocket(19);
                        boolean queenPocketed = finishedTrace.containsPocket(0);
                        ArrayList ownPocketed = new ArrayList();
                        for (int i = 0; i < finishedTrace.pocketTotal; i++) {
                            int piece = finishedTrace.pocketed[i];
                            if (piece != 19 && piece != 0) {
                                int side = piece < 10 ? 0 : 1;
                                ((List) pockets.get(side)).add(Integer.valueOf(piece));
                                if (side == sideOf) {
                                    ownPocketed.add(Integer.valueOf(piece));
                                }
                            }
                        }
                        String message;
                        boolean anotherTurn;
                        if (strikerPocketed) {
                            // On a foul, one of this shot's own pieces is returned (chosen by
                            // Easing.pickRandom). If there are none, the lowest-numbered piece
                            // this side pocketed earlier is returned. -1 means there is nothing to
                            // return.
                            int intValue = !ownPocketed.isEmpty() ? ((Integer) ownPocketed.get(carromView.random.nextInt(ownPocketed.size()))).intValue() : !((List) pockets.get(sideOf)).isEmpty() ? ((Integer) Collections.min((Collection) pockets.get(sideOf))).intValue() : -1;
                            if (intValue >= 0) {
                                ((List) pockets.get(sideOf)).remove(Integer.valueOf(intValue));
                                carromView.placePiece(intValue);
                            }
                            // The queen goes back on the board if it was pocketed on the foul, or
                            // if this side was still waiting to cover it (queenState 1).
                            if (queenPocketed || (carromView.queenState == 1 && carromView.queenOwner == sideOf)) {
                                carromView.queenState = 0;
                                carromView.queenOwner = -1;
                                carromView.placePiece(0);
                            }
                            message = carromView.getFormattedString(new Object[0], R.string.g_carrom_foul);
                            carromView.playEffect(SoundEffect.WRONG);
                            anotherTurn = false;
                        } else {
                            String queenMessage;
                            // A pending queen is covered by pocketing an own piece (state 2).
                            // Otherwise it returns to the board (state 0).
                            if (carromView.queenState != 1 || carromView.queenOwner != sideOf) {
                                queenMessage = null;
                            } else if (!ownPocketed.isEmpty()) {
                                carromView.queenState = 2;
                                queenMessage = carromView.getFormattedString(new Object[0], R.string.g_carrom_queen_covered);
                                carromView.playEffect(matchSound);
                            } else {
                                carromView.queenState = 0;
                                carromView.queenOwner = -1;
                                carromView.placePiece(0);
                                queenMessage = carromView.getFormattedString(new Object[0], R.string.g_carrom_queen_back);
                            }
                            // Pocketing the queen without an own piece leaves it waiting to be
                            // covered. Pocketing both covers it at once.
                            if (queenPocketed) {
                                carromView.queenOwner = sideOf;
                                if (ownPocketed.isEmpty()) {
                                    carromView.queenState = 1;
                                    message = carromView.getFormattedString(new Object[0], R.string.g_carrom_cover);
                                } else {
                                    carromView.queenState = 2;
                                    String formattedString = carromView.getFormattedString(new Object[0], R.string.g_carrom_queen_covered);
                                    carromView.playEffect(matchSound);
                                    message = formattedString;
                                }
                            } else {
                                message = queenMessage;
                            }
                            // Pocketing an own piece or the queen earns another turn.
                            anotherTurn = !ownPocketed.isEmpty() || queenPocketed;
                            if (anotherTurn && message == null) {
                                message = carromView.getFormattedString(new Object[0], R.string.g_carrom_again);
                            }
                        }
                        // A side wins with 9 pieces in its pocket list, and the shooting side is
                        // checked first.
                        int winner = ((List) pockets.get(sideOf)).size() >= 9 ? sideOf : ((List) pockets.get(opponent)).size() >= 9 ? opponent : -1;
                        if (message != null) {
                            carromView.message = message;
                            carromView.messageUntil = SystemClock.uptimeMillis() + 2200;
                        }
                        // A restore in progress takes priority over the win and turn handling.
                        if (carromView.restoring) {
                            JSONArray pendingState = carromView.pendingState;
                            carromView.pendingState = null;
                            if (pendingState != null) {
                                carromView.restoreState(pendingState);
                            }
                            carromView.phase = 0;
                            carromView.resetRound();
                            carromView.invalidate();
                        } else if (winner >= 0) {
                            carromView.finishGame(winner);
                        } else {
                            if (!anotherTurn) {
                                int currentTurn = carromView.turn;
                                int nextTurn = currentTurn;
                                // Finds the next seat with a nonzero pocketCount. Offset 4 wraps
                                // around to the current seat, so the turn stays put if no other
                                // seat qualifies.
                                for (int offset = 1; offset <= 4; offset++) {
                                    int candidate = (currentTurn + offset) % 4;
                                    if (carromView.pocketCounts[candidate] != 0) {
                                        nextTurn = candidate;
                                        break;
                                    }
                                }
                                carromView.turn = nextTurn;
                            }
                            carromView.endTurn();
                        }
                    }
                    carromView.invalidate();
                    return;
                }
                // Keeps replaying until the finish condition above is met.
                carromView.postOnAnimation(this);
                carromView.invalidate();
                return;
            default:
                return;
        }
    }
}
