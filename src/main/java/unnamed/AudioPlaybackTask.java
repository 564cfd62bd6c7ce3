package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/** Plays short synthesized sounds (16-bit mono PCM) of the quiz pages. */
public final class AudioPlaybackTask {
    public int sampleRate = 44100;
    public AudioTrack track;

    /** Notes of freqs one after another, each noteSeconds long with a short fade, at volume. */
    public static short[] tone(int sampleRate, double[] freqs, double noteSeconds, double volume) {
        int perNote = (int) (sampleRate * noteSeconds);
        short[] pcm = new short[perNote * freqs.length];
        for (int n = 0; n < freqs.length; n++) {
            for (int i = 0; i < perNote; i++) {
                double envelope = Math.min(1.0, (perNote - i) / (perNote * 0.3));
                pcm[n * perNote + i] = (short) (Math.sin(2 * Math.PI * freqs[n] * i / sampleRate) * envelope * volume * Short.MAX_VALUE);
            }
        }
        return pcm;
    }

    /** A tone sliding from f0 to f1 over seconds, fading out over its last fadeSeconds. */
    public static short[] sweep(int sampleRate, double f0, double f1, double seconds, double fadeSeconds, double volume) {
        int length = (int) (sampleRate * seconds);
        short[] pcm = new short[length];
        double phase = 0;
        for (int i = 0; i < length; i++) {
            double f = f0 + (f1 - f0) * i / length;
            phase += 2 * Math.PI * f / sampleRate;
            double envelope = Math.min(1.0, (length - i) / (sampleRate * fadeSeconds));
            pcm[i] = (short) (Math.sin(phase) * envelope * volume * Short.MAX_VALUE);
        }
        return pcm;
    }

    /** Prepares playback at the device's output rate. */
    public void reset() {
        int rate = AudioTrack.getNativeOutputSampleRate(AudioManagerStream.MUSIC);
        if (rate > 0) sampleRate = rate;
    }

    /** Plays pcm at volume (0..1), cutting off a sound still playing. */
    public void play(short[] pcm, float volume, int delayMs) {
        stop();
        try {
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setBufferSizeInBytes(Math.max(2, pcm.length * 2))
                    .build();
            track.write(pcm, 0, pcm.length);
            track.setVolume(volume);
            track.play();
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
            stop();
        }
    }

    public void stop() {
        if (track == null) return;
        track.release();
        track = null;
    }

    /** The stream types used for the output rate. */
    static final class AudioManagerStream {
        static final int MUSIC = android.media.AudioManager.STREAM_MUSIC;
    }
}
