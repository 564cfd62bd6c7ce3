package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Work on a background thread, chosen by kind. 0: the sound meter's microphone loop; host is the
 * SoundLevelHistory, which gets each reading, or DeferredTask 5 when the microphone fails (flag:
 * it is busy).
 */
public final class StorageEnv implements Runnable {
    public final Object host;
    public final byte kind;

    public StorageEnv(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 0) return;
        SoundLevelHistory history = (SoundLevelHistory) host;
        int size = Math.max(AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (RuntimeException e) {
            history.running = false;
            history.post(new DeferredTask((byte) 5, this, false));
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            history.running = false;
            history.post(new DeferredTask((byte) 5, this, false));
            return;
        }
        record.startRecording();
        // Another app holding the microphone leaves the recording stopped.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            history.running = false;
            history.post(new DeferredTask((byte) 5, this, true));
            return;
        }
        short[] buffer = new short[size / 2];
        while (history.running) {
            int read = record.read(buffer, 0, buffer.length);
            if (read < 0) break;
            if (read > 0) {
                float db = SoundLevelHistory.decibels(buffer, read);
                history.post(() -> history.addSample(db));
            }
        }
        record.stop();
        record.release();
    }
}
