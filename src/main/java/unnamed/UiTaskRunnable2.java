package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

import java.time.LocalDate;

import unnamed.MultiToolView.DateView;





/**
 * One Runnable for many tasks: taskType selects both the action and the type payload is cast to. A
 * mismatched payload throws ClassCastException. Several cases repost this same instance to repeat
 * themselves.
 */
public final class UiTaskRunnable2 implements Runnable {
    public final byte taskType;
    public final Object payload;

    /**
     * Argument order is payload first, then type.
     */
    public UiTaskRunnable2(Object payload, byte taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every value not listed, including anything above 28, falls to the particle schedule in
        // default.
        switch (this.taskType) {
            case 4:
                ((StartupTask) this.payload).activity.loadApps(false);
                return;
            case 6:
                // After a purchase removed the ads (MainActivityCallbacks): the home pages again.
                ((MainActivityCallbacks) this.payload).activity.refreshHome();
                return;
            case 21: {
                ToolPanel toolPanel = (ToolPanel) this.payload;
                // Not playing: stop and do not repost, which ends the frame loop.
                if (!((AudioState) toolPanel.model).playing) {
                    toolPanel.stopMetronome();
                } else {
                    AudioState audioState = (AudioState) toolPanel.model;
                    AudioTrack audioTrack = audioState.track;
                    int sampleRate = audioState.sampleRate;
                    AudioState.Tick tick = null;
                    if (audioTrack != null && sampleRate > 0) {
                        // Long.MIN_VALUE marks a failed position query
                        long framePosition = Long.MIN_VALUE;
                        AudioTimestamp audioTimestamp = new AudioTimestamp();
                        try {
                            if (audioTrack.getTimestamp(audioTimestamp)) {
                                // Extrapolates frames played since the timestamp. At 48000 Hz, 5
                                // ms later adds 240 frames.
                                framePosition = audioTimestamp.framePosition + (((System.nanoTime() - audioTimestamp.nanoTime) * ((long) sampleRate)) / 1000000000);
                            } else {
                                // The head position is an unsigned 32-bit count held in an int;
                                // masking keeps it in 0..4294967295 instead of negative.
                                framePosition = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                            }
                        } catch (IllegalStateException unused) {
                        }
                        if (framePosition != Long.MIN_VALUE) {
                            long[] positions = audioState.positions;
                            synchronized (positions) {
                                // Search the 64-entry ring buffer backwards for the newest entry already played
                                long writeCount = audioState.writeCount;
                                // With writeCount 70, slots 69 down to 6 are checked. With fewer
                                // than 64 writes, the search stops at slot 0.
                                long oldest = Math.max(0L, writeCount - 64);
                                for (long slot = writeCount - 1; slot >= oldest; slot--) {
                                    int ringIndex = (int) (slot % 64);
                                    if (audioState.positions[ringIndex] <= framePosition) {
                                        tick = new AudioState.Tick(audioState.sizes[ringIndex], audioState.types[ringIndex], slot);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Acts only when the entry's size differs from the last one seen, so each
                    // entry is applied once.
                    if (tick != null && tick.id != toolPanel.seed) {
                        toolPanel.seed = tick.id;
                        // The dial is updated only on the beat itself (sub 0); beat 0 marks it
                        // active.
                        if (tick.sub == 0) {
                            EqualizerView equalizerView = (EqualizerView) toolPanel.dial;
                            boolean active = tick.beat == 0;
                            equalizerView.scale = 1.0f;
                            equalizerView.active = active;
                            equalizerView.invalidate();
                        }
                        BeatPatternView beatPatternView = (BeatPatternView) toolPanel.display;
                        int beatType = tick.beat;
                        if (beatType != beatPatternView.activeBeat) {
                            beatPatternView.activeBeat = beatType;
                            beatPatternView.invalidate();
                        }
                    }
                    // Repeats every animation frame while playing.
                    toolPanel.postOnAnimation(this);
                }
                return;
            }
            case 22: {
                LocalDate now = LocalDate.now();
                MultiToolView multiToolView = (MultiToolView) this.payload;
                // A new day rebuilds the moon view; otherwise only the info and date are
                // refreshed.
                if (!now.equals((LocalDate) multiToolView.aux)) {
                    multiToolView.buildMoonView();
                } else {
                    multiToolView.updateMoonInfo();
                    DateView dateView = (DateView) multiToolView.current;
                    if (dateView != null) {
                        dateView.invalidate();
                    }
                }
                // Reschedule at the start of the next minute
                ((Handler) multiToolView.prefs).postDelayed(this, 60000 - (System.currentTimeMillis() % 60000));
                return;
            }
            case 29: {
                // The particle schedule: the first commit's default, here under the value the
                // piano posts (29, above the listed cases) while the other cases wait in
                // UiTaskRunnable2Pending.
                // Uptime base, matching postAtTime below; startTime must use the same clock.
                long uptimeMillis = SystemClock.uptimeMillis();
                ParticleTask particleTask = (ParticleTask) this.payload;
                AudioPlaybackTask audioPlaybackTask = particleTask.player;
                int[] results = particleTask.results;
                ParticleState particleState = particleTask.state;
                long elapsed = uptimeMillis - particleTask.startTime;
                // The schedule holds triples of (time, index, action)
                while (true) {
                    int cursor = particleTask.cursor;
                    // Stops at the first entry later than elapsed, so entries must be in ascending
                    // time order.
                    if (cursor >= particleTask.count || particleTask.schedule[(cursor * 3) + 0] > elapsed) {
                        break;
                    }
                    int[] schedule = particleTask.schedule;
                    int offset = cursor * 3;
                    int target = schedule[offset + 1];
                    // Action 1 starts the target's sound and stores its stream id. Any other
                    // action fades out the id stored for that target.
                    if (schedule[offset + 2] == 1) {
                        results[target] = audioPlaybackTask.play(particleTask.source.getSound(target), 0.9f, 0);
                        particleState.counts[target] = particleState.counts[target] + 1;
                    } else {
                        if (!particleTask.paused) {
                            // The fade is skipped while paused, but the count still drops.
                            audioPlaybackTask.fadeOut(260.0f, results[target]);
                        }
                        int[] counts = particleState.counts;
                        // Clamped so an unmatched stop cannot go below 0.
                        counts[target] = Math.max(0, counts[target] - 1);
                    }
                    particleTask.cursor++;
                }
                particleState.invalidate();
                int next = particleTask.cursor;
                if (next >= particleTask.count) {
                    particleTask.finish();
                    return;
                } else {
                    // Posts at an absolute time: startTime 1000 and a next entry at 250 give 1250.
                    particleTask.handler.postAtTime(this, particleTask.startTime + particleTask.schedule[next * 3]);
                    return;
                }
            }
            default:
                return;
        }
    }
}
