package unnamed;

import android.media.AudioTrack;

/**
 * The metronome's shared state: the settings the click loop reads, and a 64-entry ring of the
 * ticks written to the track (frame position, beat in the bar, subdivision) that the UI matches
 * against the playback position.
 */
public final class AudioState {
    public volatile int bpm;
    public volatile int subdivision;
    public volatile boolean accent;
    public volatile int beats;
    public volatile boolean compound;
    public volatile boolean playing;
    public Thread thread;
    public final Object lock = new Object();
    public long tickCount;
    public volatile AudioTrack track;
    public volatile int sampleRate;
    public final long[] positions = new long[64];
    public final int[] sizes = new int[64];
    public final int[] types = new int[64];
    public long writeCount;

    /** One written tick: its beat in the bar, its subdivision and its running number. */
    public static final class Tick {
        public final int beat;
        public final int sub;
        public final long id;

        public Tick(int beat, int sub, long id) {
            this.beat = beat;
            this.sub = sub;
            this.id = id;
        }
    }

    /** Marks a tick written at frame: its beat in the bar and its subdivision (TaskRunnable 0's loop). */
    public void onTick(int beat, int sub, long frame) {
        synchronized (positions) {
            int slot = (int) (writeCount % 64);
            positions[slot] = frame;
            sizes[slot] = beat;
            types[slot] = sub;
            writeCount++;
        }
    }

    /**
     * One click of the given pitch at level (0 to 1 of full scale): a 20 ms sine that fades out
     * linearly, so it ends in silence.
     */
    public static short[] synthesizeTone(double frequency, double level, int sampleRate) {
        short[] tone = new short[Math.max(1, sampleRate / 50)];
        for (int f = 0; f < tone.length; f++) {
            tone[f] = (short) (Math.sin(2 * Math.PI * frequency * f / sampleRate) * level * Short.MAX_VALUE * (1 - (double) f / tone.length));
        }
        return tone;
    }
}
