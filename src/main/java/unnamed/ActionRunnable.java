package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Runnable that picks its action by kind: 5 is the microphone capture run of a MicMonitor (argument = its ticket);
 * 12 leaves a challenge (target = its ChallengeDialogs, argument = the leave).
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public ActionRunnable(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                MicMonitor monitor = (MicMonitor) this.target;
                int rate = 16000;
                int size = Math.max(2048, AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                AudioRecord record;
                try {
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                    if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                        record.release();
                        monitor.busy = true;
                        monitor.token.compareAndSet(this.argument, null);
                        return;
                    }
                    record.startRecording();
                } catch (RuntimeException e) {
                    monitor.busy = true;
                    monitor.token.compareAndSet(this.argument, null);
                    return;
                }
                short[] buffer = new short[size / 2];
                try {
                    // Runs until stopMic clears the token (or sets another run's ticket).
                    while (monitor.token.get() == this.argument) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read <= 0) {
                            continue;
                        }
                        double sum = 0.0;
                        for (int i = 0; i < read; i++) {
                            sum += (double) buffer[i] * buffer[i];
                        }
                        float rms = (float) Math.sqrt(sum / read) / 32768.0f;
                        monitor.level = Math.min(1.0f, rms * 6.0f);
                    }
                } finally {
                    record.stop();
                    record.release();
                    monitor.level = 0.0f;
                }
                return;
            }
            case 12: {
                // Leaving a challenge: the round so far is sent as an unsolved result once; with no
                // state yet, or a "time_asc" challenge (only solves count), it is only marked done.
                // The leave runs in every case.
                ChallengeDialogs session = (ChallengeDialogs) this.target;
                if (!session.finished) {
                    GameState state = session.game.getControls();
                    if (state == null || "time_asc".equals(session.rule)) {
                        session.finished = true;
                        session.prefs().edit().putBoolean("done_" + session.challengeId, true).apply();
                    } else {
                        session.notifyState(true);
                    }
                }
                ((Runnable) this.argument).run();
                return;
            }
            default:
                return;
        }
    }
}
