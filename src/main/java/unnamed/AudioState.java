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

    /** Frames between two ticks: a beat at bpm split into subdivision parts. */
    public static long framesPerTick(int sampleRate, int bpm, int subdivision) {
        return Math.round(sampleRate * 60.0 / ((double) bpm * subdivision));
    }

    /** Marks tick number n (counted from the start) as starting at frame position. */
    public void record(long n, long position) {
        synchronized (positions) {
            int slot = (int) (writeCount % 64);
            positions[slot] = position;
            sizes[slot] = (int) ((n / subdivision) % beats);
            types[slot] = (int) (n % subdivision);
            writeCount++;
        }
    }
}
