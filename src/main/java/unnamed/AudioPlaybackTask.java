package unnamed;

import android.media.AudioTrack;

/**
 * Plays short synthesized sounds (16-bit mono PCM) of the quiz pages and the piano: up to 24
 * voices mixed, with an optional ToneSource under them, on one stream written by the mixer thread
 * (WidgetRunnable 18) from reset() to stop().
 */
public final class AudioPlaybackTask {
    public int sampleRate = 44100;
    public volatile boolean running;
    public ToneSource tone;
    public final short[][] voices = new short[24][];
    public final int[] positions = new int[24];
    public final float[] gains = new float[24];
    public final float[] fadeSteps = new float[24];
    /** samples of silence before a voice starts */
    public final int[] delays = new int[24];
    /** id given by play() to the sound in each slot */
    public final int[] ids = new int[24];
    public int nextId;
    public Thread mixer;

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

    /** Prepares playback at the device's output rate and starts the mixer thread. */
    public void reset() {
        int rate = AudioTrack.getNativeOutputSampleRate(AudioManagerStream.MUSIC);
        if (rate > 0 && !running) sampleRate = rate;
        if (running) return;
        running = true;
        mixer = new Thread(new WidgetRunnable(this, (byte) 18), "AudioPlaybackTask");
        mixer.setDaemon(true);
        mixer.start();
    }

    /**
     * Mixes pcm in at volume (0..1) after delayMs, in a free voice slot (or the one played
     * longest), and returns its id for fadeOut.
     */
    public int play(short[] pcm, float volume, int delayMs) {
        synchronized (voices) {
            int slot = 0;
            for (int i = 0; i < voices.length; i++) {
                if (voices[i] == null) {
                    slot = i;
                    break;
                }
                if (positions[i] > positions[slot]) slot = i;
            }
            voices[slot] = pcm;
            positions[slot] = 0;
            gains[slot] = volume;
            fadeSteps[slot] = 0;
            delays[slot] = (int) ((long) delayMs * sampleRate / 1000);
            ids[slot] = ++nextId;
            return ids[slot];
        }
    }

    /** Fades the sound of id out over ms; nothing when it has ended and its slot plays another. */
    public void fadeOut(float ms, int id) {
        synchronized (voices) {
            for (int i = 0; i < voices.length; i++) {
                if (ids[i] == id && voices[i] != null) {
                    fadeSteps[i] = gains[i] / Math.max(1f, ms * sampleRate / 1000f);
                }
            }
        }
    }

    /** Ends the mixer thread and drops the sounds still playing. */
    public void stop() {
        running = false;
        // Waits for the mixer's last block, so that a reset() right after starts a new one
        // that the old thread's exit cannot stop.
        if (mixer != null) {
            try {
                mixer.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mixer = null;
        }
        synchronized (voices) {
            java.util.Arrays.fill(voices, null);
        }
    }

    /** The stream types used for the output rate. */
    static final class AudioManagerStream {
        static final int MUSIC = android.media.AudioManager.STREAM_MUSIC;
    }
}
