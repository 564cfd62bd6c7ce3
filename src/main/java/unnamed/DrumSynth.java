package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The drum pad's sounds, as the piano's NoteSamples are its notes: twelve 16-bit mono samples made at
 * the player's sample rate (SwitchRunnable 24 synthesizes them), ready once all twelve are made. The
 * helpers are what their names and the kit's own lines show: white noise, float samples to PCM, a
 * decaying noise burst (hi-hats), a decaying sine (toms) and a ringing metallic noise (cymbals).
 */
public final class DrumSynth {
    public final AudioPlaybackTask format;
    public final short[][] samples = new short[12][];
    public volatile boolean ready;

    public DrumSynth(AudioPlaybackTask format) {
        this.format = format;
    }

    /** White noise in -1..1. */
    public static double noise() {
        return ThreadLocalRandom.current().nextDouble() * 2.0 - 1.0;
    }

    /** Float samples (about -1..1) as 16-bit PCM, clipped. */
    public static short[] toPcm(float[] buffer) {
        short[] pcm = new short[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            pcm[i] = (short) (Math.max(-1f, Math.min(1f, buffer[i])) * Short.MAX_VALUE);
        }
        return pcm;
    }

    /** Noise that dies away over seconds. */
    public static short[] noiseBurst(double seconds, int sampleRate) {
        float[] buffer = new float[(int) (seconds * sampleRate)];
        for (int n = 0; n < buffer.length; n++) {
            buffer[n] = (float) (noise() * Math.exp(-(n / (double) sampleRate) / (seconds * 0.3)));
        }
        return toPcm(buffer);
    }

    /** A sine at frequency Hz that dies away, as the kick of case 0 without its sweep. */
    public static short[] tom(double frequency, int sampleRate) {
        float[] buffer = new float[(int) (0.4 * sampleRate)];
        for (int n = 0; n < buffer.length; n++) {
            double time = n / (double) sampleRate;
            buffer[n] = (float) (Math.sin(2.0 * Math.PI * frequency * time) * Math.exp(-time / 0.12));
        }
        return toPcm(buffer);
    }

    /** Ringing noise of level that dies away over seconds: two square waves, as the kit's last sound, over noise. */
    public static short[] metallic(double seconds, double level, int sampleRate) {
        float[] buffer = new float[(int) (seconds * sampleRate)];
        for (int n = 0; n < buffer.length; n++) {
            double time = n / (double) sampleRate;
            double squares = (Math.sin(2.0 * Math.PI * 587.0 * time) > 0 ? 0.25 : -0.25)
                    + (Math.sin(2.0 * Math.PI * 845.0 * time) > 0 ? 0.25 : -0.25);
            buffer[n] = (float) ((noise() * 0.5 + squares) * level * Math.exp(-time / (seconds * 0.3)));
        }
        return toPcm(buffer);
    }
}
