package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * The metronome's click engine: writes a short tone for every tick, then silence up to the next
 * tick, into a streaming AudioTrack. The first beat of a bar is higher when accent is on, and
 * subdivisions are lower. onError runs when no track can be opened.
 */
public final class MetronomeLoop implements Runnable {
    public final AudioState state;
    public final AudioManager audioManager;
    public final ViewPoster onError;

    public MetronomeLoop(AudioState state, AudioManager audioManager, ViewPoster onError) {
        this.state = state;
        this.audioManager = audioManager;
        this.onError = onError;
    }

    /** The click of a tick: 1760 Hz for an accented first beat, 1320 Hz for a beat, 880 Hz for a subdivision. */
    public static int toneOf(int beat, int sub, boolean accent) {
        if (sub != 0) return 880;
        return beat == 0 && accent ? 1760 : 1320;
    }

    @Override
    public void run() {
        String rate = audioManager == null ? null : audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        int sampleRate = 48000;
        try {
            if (rate != null) sampleRate = Integer.parseInt(rate);
        } catch (NumberFormatException ignored) {
        }
        AudioTrack track;
        try {
            int min = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(sampleRate)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setTransferMode(AudioTrack.MODE_STREAM).setBufferSizeInBytes(Math.max(min, sampleRate / 5)).build();
            track.play();
        } catch (RuntimeException e) {
            state.playing = false;
            onError.postToView();
            return;
        }
        state.sampleRate = sampleRate;
        state.track = track;
        long written = 0;
        short[] buffer = new short[sampleRate / 10];
        try {
            while (state.playing) {
                // Stay at most half a second ahead of what is heard, so tempo changes apply soon.
                long head = track.getPlaybackHeadPosition() & 0xFFFFFFFFL;
                if (written - head > sampleRate / 2) {
                    Thread.sleep(10);
                    continue;
                }
                long n;
                synchronized (state.lock) {
                    n = state.tickCount++;
                }
                int sub = Math.max(1, state.subdivision);
                int beat = (int) ((n / sub) % Math.max(1, state.beats));
                state.record(n, written);
                long frames = AudioState.framesPerTick(sampleRate, state.bpm, sub);
                int tone = toneOf(beat, (int) (n % sub), state.accent);
                int clickFrames = sampleRate / 50;
                for (long done = 0; done < frames && state.playing; ) {
                    int count = (int) Math.min(buffer.length, frames - done);
                    for (int i = 0; i < count; i++) {
                        long f = done + i;
                        buffer[i] = f < clickFrames
                                ? (short) (Math.sin(2 * Math.PI * tone * f / sampleRate) * 12000 * (1 - (double) f / clickFrames))
                                : 0;
                    }
                    track.write(buffer, 0, count);
                    done += count;
                }
                written += frames;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            state.track = null;
            track.release();
        }
    }
}
