package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;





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
            default:
                return;
        }
    }
}
