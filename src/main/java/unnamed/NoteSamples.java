package unnamed;

/** The piano's note sounds: key 0 is C2; each is built once at the player's sample rate. */
public final class NoteSamples {
    public final AudioPlaybackTask player;
    public final short[][] sounds = new short[ParticleTask.KEYS][];
    public int rate;

    public NoteSamples(AudioPlaybackTask player) {
        this.player = player;
    }

    /** Frequency of key in Hz: key 33 is A4 (440 Hz), 12 keys an octave. */
    public static double frequency(int key) {
        return 440.0 * Math.pow(2.0, (key - 33) / 12.0);
    }

    public short[] getSound(int key) {
        if (rate != player.sampleRate) {
            java.util.Arrays.fill(sounds, null);
            rate = player.sampleRate;
        }
        short[] pcm = sounds[key];
        if (pcm != null) return pcm;
        double f = frequency(key);
        pcm = new short[(int) (rate * 1.6)];
        double decay = 1.5 + f / 400.0;
        int attack = rate / 200;
        for (int i = 0; i < pcm.length; i++) {
            double t = (double) i / rate;
            double w = 2 * Math.PI * f * t;
            double v = Math.sin(w) + 0.5 * Math.sin(2 * w) + 0.25 * Math.sin(3 * w) + 0.12 * Math.sin(4 * w);
            double envelope = Math.min(1.0, (double) i / attack) * Math.exp(-decay * t);
            pcm[i] = (short) (v / 1.87 * envelope * 0.6 * Short.MAX_VALUE);
        }
        sounds[key] = pcm;
        return pcm;
    }
}
