/*
 * Runs one of many unrelated UI and background jobs, chosen by the byte id given at construction,
 * each reading its state from the payload cast to the type that branch expects. Several branches
 * are frame or timer loops (carrom replay, dice, breathing timer, stopwatch, rings, edge scroll,
 * progress ring, media progress, eye-rest countdown, periodic refresh) that repost this same
 * runner with postOnAnimation or postDelayed until a stop condition holds. Branches 3 and 15 do
 * database writes and then post a new runner wrapping this one (ids 2 and 14) to the UI thread,
 * which reads the real state through payload.payload. The id and the payload type must match, or
 * the cast in run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.adapters.notification.CustomMediaNotificationAdapter;
import com.mh.xiaomilauncher.adapters.gesture.ViewPagerTabLayoutAdapter;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.tools.ToolActivity;

import desktop.DB.ViewItemDAO;
import desktop.Entity.ViewItem;
import desktop.widgets.WidgetUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(). The other tasks stand in TaskRunnerPending until their classes build.
     */
    public final byte taskId;

    /**
     * State for the selected branch. Its runtime type must match taskId, and ids 2 and 14 expect
     * another TaskRunner whose own payload holds the real state.
     */
    public final Object payload;

    /**
     * Arguments are payload first, then id. Nothing is checked here, so a mismatched pair fails
     * only when run() casts the payload.
     */
    public TaskRunner(Object obj, byte b) {
        this.taskId = b;
        this.payload = obj;
    }

    /**
     * Each branch ends with its own return. Looping branches keep running only by reposting this
     * instance, so each reposted frame sees the same taskId and payload.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // Posted by case 3 with the case-3 runner as payload. That runner's payload is the
            // DefaultMenuBuilder whose delegate dialog is dismissed here.
            case 2:
                ((DialogCallback) ((DefaultMenuBuilder) ((TaskRunner) this.payload).payload).delegate).dismiss();
                return;
            case 3:
                ViewItemDAO databaseManager = FileExplorerApp.getDatabase().viewItemDao();
                DefaultMenuBuilder rendererClockProxy = (DefaultMenuBuilder) this.payload;
                MainActivity mainActivity = rendererClockProxy.activity;

                // An item in the "Hidden Apps" folder is also unhidden: its package row is deleted
                // for the same current-user flag and the app list reloads on the UI thread. A null
                // package skips both steps, but the item is still emptied below.
                if ("Hidden Apps".equals(((ViewItem) rendererClockProxy.payload).parentFolder)) {
                    ViewItem hiddenItem = (ViewItem) rendererClockProxy.payload;
                    String pkg = hiddenItem.pkg;
                    if (pkg != null) {
                        FileExplorerApp.getDatabase().hiddenAppPackageDAO().deleteItem(pkg, hiddenItem.isCurrentUser);
                        mainActivity.runOnUiThread(() -> mainActivity.loadApps(false));
                    }
                }
                // Turns the slot into an empty placeholder and saves it, then dismisses the dialog on
                // the UI thread through task 2.
                ViewItem emptiedItem = (ViewItem) rendererClockProxy.payload;
                emptiedItem.type = "AppEmpty";
                emptiedItem.rename = "";
                emptiedItem.icon = null;
                databaseManager.saveItem(emptiedItem);
                mainActivity.runOnUiThread(new TaskRunner(this, (byte) 2));
                return;
            case 11:
                CarromGame carromView = (CarromGame) this.payload;
                ShotTrace shotTrace = carromView.trace;
                // Replay runs only in phase 2 with a trace present. Otherwise the loop ends
                // without reposting.
                if (carromView.phase != 2 || shotTrace == null) {
                    return;
                }
                // Elapsed replay time becomes ticks at 120 per second. For example, 500 ms gives
                // 60 ticks, and replayTime is 60 × 5 = 300, the scale on which each event's first
                // slot is compared.
                int replayTicks = (int) (((SystemClock.uptimeMillis() - carromView.replayStart) * 120) / 1000);
                int replayTime = replayTicks * 5;
                // Events are packed in triples: time, kind, and impact in thousandths. Starting at
                // replayIndex means events played on earlier frames are not repeated.
                int[] events = shotTrace.events;
                if (events != null) {
                    boolean capturePlayed = false;
                    boolean movePlayed = false;
                    while (true) {
                        int index = carromView.replayIndex;
                        // The batch stops at the first event later than replayTime, so events are
                        // taken in stored order and the rest wait for a later frame.
                        if (index >= shotTrace.eventCount || events[index * 3] > replayTime) {
                            break;
                        }
                        int base = index * 3;
                        int kind = events[base + 1];
                        // For example, a stored impact of 2200 gives impact 2.2 and strength 0.5.
                        // A kind-0 event then plays at min(1, 1.6 × 0.5 + 0.25) = 1.0, and a
                        // kind-1 event at 0.9.
                        float impact = events[base + 2] / 1000.0f;
                        float strength = impact / 4.4f;
                        // At most one capture sound and one move sound play per frame, however
                        // many such events fall due. Kind 2 plays a thunk for every event, and any
                        // other kind plays nothing.
                        if (kind == 0) {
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
                // Replay ends 24 ticks (200 ms at 120 per second) after the last recorded frame. A
                // frameCount of 0 or 1 both count as last frame 0.
                if (replayTicks > Math.max(0, shotTrace.frameCount - 1) + 24) {
                    SoundEffect matchSound = SoundEffect.MATCH;
                    ArrayList pockets = carromView.pockets;
                    ShotTrace finishedTrace = carromView.trace;
                    // Clearing trace before scoring makes any later run of this runner return
                    // early at the trace check.
                    carromView.trace = null;
                    if (finishedTrace != null) {
                        carromView.snapshot = finishedTrace.endState.toTable();
                        // The current turn maps to a side, and the opponent is taken as 1 minus
                        // it, so sides are treated as 0 and 1.
                        int sideOf = carromView.sideOf(carromView.turn);
                        int opponent = 1 - sideOf;
                        // Piece 19 is handled as the striker and piece 0 as the queen; neither
                        // goes into a pocket list below.
                        boolean strikerPocketed = finishedTrace.containsPocket(19);
                        boolean queenPocketed = finishedTrace.containsPocket(0);
                        ArrayList ownPocketed = new ArrayList();
                        for (int i = 0; i < finishedTrace.pocketTotal; i++) {
                            int piece = finishedTrace.pocketed[i];
                            if (piece != 19 && piece != 0) {
                                // Remaining pieces below 10 go to side 0's list and the others to
                                // side 1's; for example, piece 12 lands in pockets[1]. Only pieces
                                // of the shooter's side count as pocketed by the shooter.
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
                            // On a striker foul one piece returns to the board: a random one of
                            // this shot's own pieces, or else the lowest-numbered piece this side
                            // already holds. If neither exists, -1 and nothing is placed.
                            int intValue = !ownPocketed.isEmpty() ? ((Integer) ownPocketed.get(carromView.random.nextInt(ownPocketed.size()))).intValue() : !((List) pockets.get(sideOf)).isEmpty() ? ((Integer) Collections.min((Collection) pockets.get(sideOf))).intValue() : -1;
                            if (intValue >= 0) {
                                ((List) pockets.get(sideOf)).remove(Integer.valueOf(intValue));
                                carromView.placePiece(intValue);
                            }
                            // The queen also returns if it went in on the foul shot, or if this
                            // side still owed a cover (state 1).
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
                            // A pending cover by this side (state 1) resolves now. Any own piece
                            // this shot covers the queen (state 2); without one the queen goes
                            // back on the board (state 0, no owner).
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
                            // Pocketing the queen claims it for this side. With an own piece in
                            // the same shot it is covered at once; otherwise it waits for cover,
                            // and this message replaces any queen message set just above.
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
                            // The shooter keeps the turn after pocketing any own piece or the
                            // queen. The generic "again" text is used only when no queen message
                            // was chosen.
                            anotherTurn = !ownPocketed.isEmpty() || queenPocketed;
                            if (anotherTurn && message == null) {
                                message = carromView.getFormattedString(new Object[0], R.string.g_carrom_again);
                            }
                        }
                        // A side with 9 or more pieces in its list wins. The shooter's side is
                        // checked first, so it takes a tie.
                        int winner = ((List) pockets.get(sideOf)).size() >= 9 ? sideOf : ((List) pockets.get(opponent)).size() >= 9 ? opponent : -1;
                        if (message != null) {
                            carromView.message = message;
                            // The message shows for 2200 ms from now; a null message leaves the
                            // previous one in place.
                            carromView.messageUntil = SystemClock.uptimeMillis() + 2200;
                        }
                        // While restoring, any pending saved state is applied and the round
                        // resets, and win and turn handling is skipped.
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
                                // The turn passes to the next seat, mod 4, with a nonzero
                                // pocketCounts entry; for example, from turn 3 it checks 0, 1, 2
                                // and finally 3 itself. If none qualifies, the turn stays.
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
                // Still replaying, so the next frame is scheduled and the view redraws.
                carromView.postOnAnimation(this);
                carromView.invalidate();
                return;
            case 7:
                long nanoTime = System.nanoTime();
                DiceView diceView = (DiceView) this.payload;
                // The frame delta in seconds is capped at 0.05, so a 0.3 s stall advances the
                // timers by only 0.05.
                float delta = Math.min(0.05f, (nanoTime - diceView.lastFrameNanos) / 1.0E9f);
                diceView.lastFrameNanos = nanoTime;
                Random random = diceView.random;
                boolean keepAnimating;
                if (!diceView.stopped && !diceView.finished) {
                    boolean rolling;
                    if (diceView.phase == 1) {
                        diceView.rollTimer -= delta;
                        float stepLeft = diceView.stepTimer - delta;
                        diceView.stepTimer = stepLeft;
                        diceView.shake += delta * 900.0f;
                        // While rolling, new random faces are drawn each time 0.07 s of capped
                        // time has passed, and shake grows by 900 per second.
                        if (stepLeft <= 0.0f) {
                            diceView.die1 = random.nextInt(6) + 1;
                            diceView.die2 = random.nextInt(6) + 1;
                            diceView.stepTimer = 0.07f;
                        }
                        float rollLeft = diceView.rollTimer;
                        // With extraRoll set, an expired roll timer is pinned at 0 and rolling
                        // continues until the flag clears.
                        if (rollLeft <= 0.0f && diceView.extraRoll) {
                            diceView.rollTimer = 0.0f;
                            rolling = true;
                        } else if (rollLeft <= 0.0f) {
                            // Final faces are riggedFace1 and riggedFace2 when rigged, otherwise
                            // random 1 to 6. Phase 2 marks the roll settled before prepareRoll and
                            // onSettled run.
                            diceView.die1 = diceView.rigged ? diceView.riggedFace1 : random.nextInt(6) + 1;
                            diceView.die2 = diceView.rigged ? diceView.riggedFace2 : random.nextInt(6) + 1;
                            diceView.shake = 0.0f;
                            diceView.rollStart = SystemClock.uptimeMillis();
                            diceView.phase = 2;
                            diceView.prepareRoll();
                            diceView.onSettled();
                            rolling = false;
                        } else {
                            rolling = true;
                        }
                    } else {
                        rolling = false;
                    }
                    // advanceShake is evaluated first, so it runs every frame even when rolling
                    // alone would keep the loop going.
                    keepAnimating = diceView.advanceShake(delta) || rolling;
                } else {
                    keepAnimating = false;
                }
                diceView.invalidate();
                if (keepAnimating) {
                    diceView.postOnAnimation(this);
                    return;
                } else {
                    // animating false records that no further frame is scheduled for this view.
                    diceView.animating = false;
                    return;
                }
            case 9:
                TimerView timerView = (TimerView) this.payload;
                ProgressLabel label = timerView.label;
                // When not running, nothing is reposted and the label loop ends.
                if (timerView.running) {
                    long sinceStart = SystemClock.uptimeMillis() - timerView.startMillis;
                    long cycleMillis = timerView.cycleMillis();
                    long cycle = sinceStart / cycleMillis;
                    // Cycles continue while the current cycle starts before limitMinutes. For
                    // example, with cycleMillis 60000 and a 5-minute limit, cycles 0 to 4 run and
                    // cycle 5 starts at 300000, which is not below the limit.
                    if (cycle * cycleMillis < timerView.limitMinutes * 60000L) {
                        long inCycle = sinceStart % cycleMillis;
                        long stageStart = 0;
                        int stage = 0;
                        // Finds the stage holding inCycle by adding up four stage lengths. For
                        // example, with stages of 4, 7, 8 and 0 s and inCycle 9000 ms, stage 0
                        // ends at 4000 and stage 1 ends at 11000, so the stage is 1 with
                        // stageStart 4000.
                        while (true) {
                            if (stage >= 4) {
                                stage = 0;
                                break;
                            }
                            long stageEnd = timerView.stageSeconds[stage] * 1000L + stageStart;
                            if (inCycle < stageEnd) {
                                break;
                            }
                            stage++;
                            stageStart = stageEnd;
                        }
                        long stageLength = timerView.stageSeconds[stage] * 1000L;
                        // The fraction f through the stage is eased as 0.5 − 0.5·cos(πf): f = 0.5
                        // gives 0.5 and f = 0.25 about 0.146. A zero-length stage uses f = 1.
                        float progress = (float) (0.5d - (Math.cos((stageLength > 0 ? ((float) (inCycle - stageStart)) / stageLength : 1.0f) * 3.141592653589793d) * 0.5d));
                        // stage 0 ramps up, stage 1 holds, stage 2 ramps down, others stay empty
                        if (stage != 0) {
                            if (stage == 1) {
                                progress = 1.0f;
                            } else if (stage == 2) {
                                progress = 1.0f - progress;
                            } else {
                                progress = 0.0f;
                            }
                        }
                        Object[] formatArgs = new Object[1];
                        // Seconds left round up, so 2001 ms left shows 3, and the display never
                        // drops below 1.
                        long secondsLeft = (stageLength - (inCycle - stageStart) + 999L) / 1000L;
                        String stageName = timerView.getContext().getString(TimerView.stageLabels[stage]);
                        Locale locale = Locale.getDefault();
                        formatArgs[0] = Math.max(1L, secondsLeft);
                        label.setLabel(progress, stageName, String.format(locale, "%d", formatArgs));
                        // Cues fire once per stage change or new cycle. lastStage and lastCycle
                        // hold the last cued pair, so redraws within a stage stay silent.
                        if (stage != timerView.lastStage || cycle != timerView.lastCycle) {
                            timerView.lastStage = stage;
                            timerView.lastCycle = cycle;
                            if (timerView.vibrateToggle.isChecked()) {
                                Vibrator vibrator = (Vibrator) timerView.getContext().getSystemService("vibrator");
                                if (vibrator != null && vibrator.hasVibrator()) {
                                    // Stage 0 gets a 60 ms pulse and other stages 30 ms, at the
                                    // default amplitude.
                                    vibrator.vibrate(VibrationEffect.createOneShot(stage == 0 ? 60L : 30L, -1));
                                }
                            }
                            if (timerView.soundToggle.isChecked()) {
                                // Stage 0 uses tone 0, stage 2 uses tone 2, and stages 1 and 3
                                // share tone 1, so at most three tracks are ever built.
                                int tone = stage == 0 ? 0 : stage == 2 ? 2 : 1;
                                AudioTrack[] tracks = timerView.tracks;
                                if (tracks == null) {
                                    tracks = new AudioTrack[3];
                                    timerView.tracks = tracks;
                                }
                                try {
                                    AudioTrack audioTrack = tracks[tone];
                                    if (audioTrack == null) {
                                        // Each tone is synthesized once and cached: 9922 samples
                                        // at 22050 Hz (about 0.45 s) of a sine at the tones entry,
                                        // at a quarter of full scale. A linear fade over 2756
                                        // samples at each end avoids clicks. The 19844-byte buffer
                                        // is 2 bytes per sample.
                                        short[] samples = new short[9922];
                                        for (int n = 0; n < 9922; n++) {
                                            double envelope = Math.min(1.0d, Math.min(n, 9921 - n) / 2756.0d);
                                            samples[n] = (short) (int) (Math.sin(TimerView.tones[tone] * 6.283185307179586d * n / 22050.0d) * envelope * 0.25d * 32767.0d);
                                        }
                                        AudioTrack build = new AudioTrack(new AudioAttributes.Builder().setUsage(1).setContentType(4).build(),
                                                new AudioFormat.Builder().setSampleRate(22050).setEncoding(2).setChannelMask(4).build(), 19844, 0, 0);
                                        build.write(samples, 0, 9922);
                                        timerView.tracks[tone] = build;
                                        audioTrack = build;
                                    } else {
                                        // A cached track is stopped and reloaded so that play()
                                        // starts again from the first sample. Any RuntimeException
                                        // from building or playing only skips the sound.
                                        audioTrack.stop();
                                        audioTrack.reloadStaticData();
                                    }
                                    audioTrack.play();
                                } catch (RuntimeException ignored) {
                                }
                            }
                        }
                    } else {
                        timerView.setRunning(true);
                    }
                    label.postOnAnimation(this);
                    return;
                }
                return;
            case 10:
                StopwatchView stopwatchView = (StopwatchView) this.payload;
                // Stops without reposting when not running, paused, or detached from its window,
                // so a detached view leaves no pending callback.
                if (!stopwatchView.running || stopwatchView.paused || !stopwatchView.isAttachedToWindow()) {
                    return;
                }
                // Shows elapsed whole seconds, truncated (2999 ms shows 2), then reposts after
                // 1000 ms.
                stopwatchView.updateTimer((int) ((stopwatchView.nowMillis() - stopwatchView.startMillis) / 1000));
                stopwatchView.postDelayed(this, 1000L);
                return;
            case 20:
                long frameNanos = System.nanoTime();
                BounceView bounceView = (BounceView) this.payload;
                // The delta is capped at 0.05 s so that one long frame can't jump every ring and
                // dot straight to full.
                float step = Math.min(0.05f, (frameNanos - bounceView.lastFrameNanos) / 1.0E9f);
                bounceView.lastFrameNanos = frameNanos;
                int ringIndex = 0;
                int pending = 0;
                while (true) {
                    float[] rings = bounceView.ringProgress;
                    if (ringIndex < rings.length) {
                        float ring = rings[ringIndex];
                        if (ring < 1.0f) {
                            // Each ring fills over 0.15 s and each dot over 0.25 s of capped time.
                            // A 0.016 s frame adds about 0.107 to a ring and 0.064 to a dot, each
                            // clamped at 1.
                            rings[ringIndex] = Math.min(1.0f, (step / 0.15f) + ring);
                            pending = 1;
                        }
                        ringIndex++;
                    } else {
                        int dotIndex = 0;
                        while (true) {
                            float[] dots = bounceView.dotProgress;
                            if (dotIndex < dots.length) {
                                float dot = dots[dotIndex];
                                if (dot < 1.0f) {
                                    dots[dotIndex] = Math.min(1.0f, (step / 0.25f) + dot);
                                    pending = 1;
                                }
                                dotIndex++;
                            } else {
                                bounceView.invalidate();
                                // pending is set if any entry was still below 1 this frame, so one
                                // more frame runs. Once all entries are full, animating is
                                // cleared.
                                if (pending != 0) {
                                    bounceView.postOnAnimation(this);
                                    return;
                                } else {
                                    bounceView.animating = false;
                                    return;
                                }
                            }
                        }
                    }
                }
            case 22:
                EdgeScroller edgeScroller = (EdgeScroller) this.payload;
                RecyclerView scrollList = edgeScroller.list;
                // Stops when scrolling isn't allowed, speed is 0, or the list can't move further
                // in the speed's direction (positive checks downward, negative upward).
                if (!edgeScroller.canScroll() || edgeScroller.speed == 0 || !scrollList.canScrollVertically(edgeScroller.speed > 0 ? 1 : -1)) {
                    edgeScroller.scrolling = false;
                    return;
                }
                scrollList.scrollBy(0, edgeScroller.speed);
                // After scrolling, the drag delta is recomputed from the last touchX and touchY
                // against the moved list and applied. The runner then reposts for the next frame.
                edgeScroller.applyDelta(edgeScroller.computeDelta(edgeScroller.touchX, edgeScroller.touchY));
                scrollList.postOnAnimation(this);
                return;
            case 24:
                // While inactive, lastIndex is reset to -1 so the next active frame counts as a
                // new index. The view redraws once and no frame is reposted.
                if (!((ProgressRing) this.payload).active) {
                    ((ProgressRing) this.payload).lastIndex = -1;
                    View idleView = ((ProgressRing) this.payload).ringView;
                    if (idleView != null) {
                        idleView.invalidate();
                        return;
                    }
                    return;
                }
                int pendingIndex = ((ProgressRing) this.payload).pendingIndex;
                ProgressRing progressRing = (ProgressRing) this.payload;
                // Only a new, nonnegative index does work. For each of the 12 masks whose bit for
                // that index is set, the matching pulse level jumps to 1; for example, index 3
                // tests bit value 8. The runner reposts every frame while active.
                if (pendingIndex != progressRing.lastIndex && pendingIndex >= 0) {
                    progressRing.lastIndex = pendingIndex;
                    View ringView = progressRing.ringView;
                    if (ringView != null) {
                        ringView.invalidate();
                    }
                    if (((ProgressRing) this.payload).pulse != null) {
                        for (int i = 0; i < 12; i++) {
                            int bit = 1 << pendingIndex;
                            ProgressRing current = (ProgressRing) this.payload;
                            if ((bit & current.masks[i]) != 0) {
                                Pulse pulse = current.pulse;
                                pulse.levels[i] = 1.0f;
                                pulse.postInvalidateOnAnimation();
                            }
                        }
                    }
                }
                ((ProgressRing) this.payload).postOnAnimation(this);
                return;
            case 13:
                // A copy of ChooseActionActivity.onCreate's last two lines: its payload is the activity.
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) this.payload;
                chooseActionActivity.pendingSetup = true;
                TabLayout tabLayout = chooseActionActivity.binding.tabLayout;
                ViewPager viewPager = chooseActionActivity.binding.pager;
                // The pager is attached to the tabs before its adapter is set; TabLayout rebuilds
                // its tabs from the pager when the adapter changes.
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setAdapter(new ViewPagerTabLayoutAdapter(chooseActionActivity.getSupportFragmentManager()));
                return;
            case 14:
                // Runs on the UI thread after task 15. Its payload is the task-15 runner.
                // (A copy of TaskRunnable3 2 and ChooseAppActionAdapter's row click: its names as there.)
                ActivityHolder2 activityHolder2 = (ActivityHolder2) ((TaskRunner) this.payload).payload;
                ((Activity) ((ContextHolder3) activityHolder2.source).context).setResult(-1);
                ((Activity) ((ContextHolder3) activityHolder2.source).context).finish();
                return;
            case 15:
                ActivityHolder2 selectionHolder = (ActivityHolder2) this.payload;
                ContextHolder3 appListAdapter = (ContextHolder3) selectionHolder.source;
                ChooseActionActivity chooser = (ChooseActionActivity) appListAdapter.context;
                // Replaces the gesture's binding: rows for gesture_name are deleted before the new
                // app action is inserted.
                chooser.gestureDataDAO.deleteItemByGesture(chooser.gesture_name);
                GestureDataTable[] actionEntries = new GestureDataTable[1];
                GestureDataTable actionEntry = actionEntries[0] = new GestureDataTable();
                AppDetail appDetail = (AppDetail) selectionHolder.detail;
                // The row records type "app" with the chosen app's user, label, package, activity
                // name, lock flag and current-user flag. Afterward a task-14 runner wrapping this
                // one sets the result to -1 (RESULT_OK) and finishes the activity on the UI
                // thread.
                actionEntry.setGestureData(appDetail.userId, ((ChooseActionActivity) appListAdapter.context).gesture_name, "app", appDetail.label, appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
                ((ChooseActionActivity) appListAdapter.context).gestureDataDAO.insert(actionEntries);
                ((Activity) appListAdapter.context).runOnUiThread(new TaskRunner(this, (byte) 14));
                return;
            case 17:
                // A copy of CustomMediaNotificationAdapter.mRunnable (the media row's progress poll): its names as there.
                CustomMediaNotificationAdapter actionHolder = (CustomMediaNotificationAdapter) this.payload;
                Context context = actionHolder.mContext;
                Runnable poller = actionHolder.mRunnable;
                Handler handler = (Handler) actionHolder.handler;
                CustomMediaNotificationAdapter.ViewHolder notificationViewHolder = actionHolder.mViewHolder;
                // While the row isn't shown, the sessions are not queried and the poll simply
                // repeats every second.
                if (notificationViewHolder != null && !notificationViewHolder.itemView.isShown()) {
                    handler.postDelayed(poller, 1000L);
                    return;
                }
                // duration of the first session that is currently playing
                long duration = 0L;
                try {
                    MediaSessionManager sessionManager = actionHolder.mediaSessionManager;
                    if (sessionManager == null) {
                        sessionManager = (MediaSessionManager) context.getSystemService("media_session");
                        actionHolder.mediaSessionManager = sessionManager;
                    }
                    // Active sessions are read through the notification listener component. Any
                    // exception, such as missing listener access or a playing session with no
                    // metadata, leaves duration at 0.
                    List<MediaController> activeSessions = sessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
                    for (int i = 0; i < activeSessions.size(); i++) {
                        // Only the first playing session is used.
                        if (activeSessions.get(i).getPlaybackState() != null && activeSessions.get(i).getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                            duration = activeSessions.get(i).getMetadata().getLong("android.media.metadata.DURATION");
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                // With no playing session or no known duration, pending poller callbacks are
                // removed and nothing is reposted, so polling stops.
                if (duration <= 0) {
                    handler.removeCallbacks(poller);
                    return;
                }
                // Position comes from a second query of the sessions, taken from the first session
                // found playing at that moment.
                long position = 0L;
                try {
                    MediaSessionManager sessionManager = actionHolder.mediaSessionManager;
                    if (sessionManager == null) {
                        sessionManager = (MediaSessionManager) context.getSystemService("media_session");
                        actionHolder.mediaSessionManager = sessionManager;
                    }
                    List<MediaController> activeSessions = sessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
                    for (int i = 0; i < activeSessions.size(); i++) {
                        if (activeSessions.get(i).getPlaybackState() != null && activeSessions.get(i).getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                            position = activeSessions.get(i).getPlaybackState().getPosition();
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                CustomMediaNotificationAdapter.ViewHolder viewHolder = actionHolder.mViewHolder;
                try {
                    String durationText = WidgetUtils.getFormattedTime(duration);
                    String positionText = WidgetUtils.getFormattedTime(position);
                    if (viewHolder != null) {
                        viewHolder.tv_duration.setText(durationText);
                        viewHolder.tv_progress.setText(positionText);
                        if (duration > 0) {
                            // Progress is a percentage; for example, position 45000 of duration
                            // 180000 ms gives 25.
                            viewHolder.progressBar.setProgress((int) ((((float) position) / duration) * 100.0f));
                        }
                    }
                } catch (Exception e) {
                    AppLog.logError("CustomMediaNotificationAdapter", e);
                }
                // Errors while formatting or setting the texts are logged and do not stop the
                // poll.
                handler.postDelayed(poller, 1000L);
                return;
            case 27:
                ToolSheetView toolSheetView = (ToolSheetView) this.payload;
                SharedPreferences prefs = toolSheetView.prefs;
                // Polls every 200 ms while running. A negative remaining time stops polling.
                // running is suppressSave, which the eye-rest page sets while shown (onShow/onHide).
                if (toolSheetView.suppressSave && toolSheetView.getRemainingSeconds() >= 0) {
                    // On reaching zero, the start time is reset and today's counter under "d" plus
                    // the day key goes up by 1; a third completion on one day stores 3. Polling
                    // then stops, since this runner isn't reposted on this path.
                    if (toolSheetView.getRemainingSeconds() == 0) {
                        String day = AppGroups.dayKey(LocalDate.now());
                        prefs.edit().putLong("start", 0L).putInt("d" + day, prefs.getInt("d" + day, 0) + 1).apply();
                        ((ToolActivity) toolSheetView.getContext()).setRunning(false);
                        ((TonePlayer) toolSheetView.resource).play(784, 260);
                        // The SwitchRunnable posted here wraps this runner and runs 280 ms later,
                        // after the tone is started.
                        toolSheetView.postDelayed(new SwitchRunnable(this, (byte) 28), 280L);
                        toolSheetView.refreshView();
                        Toast.makeText(toolSheetView.getContext(), R.string.ap_eye_done, 0).show();
                        return;
                    }
                    toolSheetView.postDelayed(this, 200L);
                }
                return;
            case 6:
                PeriodicRefresher periodicRefresher = (PeriodicRefresher) this.payload;
                // The built PeriodicRefresher (the timers page, as TaskRunnable3 20): tick is its refresh, host its handler.
                periodicRefresher.refresh();
                // Refreshes now and again every 2000 ms for as long as this callback stays queued
                // on the handler; removing it through that handler ends the loop.
                periodicRefresher.handler.postDelayed(this, 2000L);
                return;
            case 18:
                ShortcutSaveTask shortcutSaveTask = (ShortcutSaveTask) this.payload;
                // Copies the twelve settings flags onto their checkboxes in order. setChecked
                // notifies any attached change listener when a box's state actually changes.
                shortcutSaveTask.checkbox0.setChecked(shortcutSaveTask.settings.option0);
                shortcutSaveTask.checkbox1.setChecked(shortcutSaveTask.settings.option1);
                shortcutSaveTask.checkbox2.setChecked(shortcutSaveTask.settings.option2);
                shortcutSaveTask.checkbox3.setChecked(shortcutSaveTask.settings.option3);
                shortcutSaveTask.checkbox4.setChecked(shortcutSaveTask.settings.option4);
                shortcutSaveTask.checkbox5.setChecked(shortcutSaveTask.settings.option5);
                shortcutSaveTask.checkbox6.setChecked(shortcutSaveTask.settings.option6);
                shortcutSaveTask.checkbox7.setChecked(shortcutSaveTask.settings.option7);
                shortcutSaveTask.checkbox8.setChecked(shortcutSaveTask.settings.option8);
                shortcutSaveTask.checkbox9.setChecked(shortcutSaveTask.settings.option9);
                shortcutSaveTask.checkbox10.setChecked(shortcutSaveTask.settings.option10);
                shortcutSaveTask.checkbox11.setChecked(shortcutSaveTask.settings.option11);
                return;
            case 12:
                DataSource dataSource = ((FolderHolder) this.payload).source;
                // While a folder is open, this returns to the item's parent folder unless that
                // parent is "Desktop". In every other case the folder is closed.
                // folderController is the built home's HomeScreenView (isOpen = isFolderOpen), as MainActivityTask2 14 reads it.
                if (((MainActivity) dataSource.activity).homeScreenView.isFolderOpen() && !((ViewItem) dataSource.item).parentFolder.equals("Desktop")) {
                    ((MainActivity) dataSource.activity).homeScreenView.openFolder(((ViewItem) dataSource.item).parentFolder);
                    return;
                } else {
                    ((MainActivity) dataSource.activity).homeScreenView.closeFolder(null);
                    return;
                }
            // Any id without its own case, such as 0, 1, 4, 5 or 8, lands here and expects a
            // DispatchTask2 whose target is a DatabaseManager holding the dialog to dismiss.
            default:
                ((DialogCallback) ((DatabaseManager) ((DispatchTask2) this.payload).target).dialog).dismiss();
                return;
        }
    }
}
