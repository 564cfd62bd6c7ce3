package unnamed;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/** The one recording under way: its recorder and file, time recorded so far and the input levels drawn. */
public final class AudioRecorderState {
    public MediaRecorder recorder;
    public File file;
    /** When recording last (re)started, in elapsedRealtime. */
    public long startTime;
    /** Time recorded before the last pause. */
    public long elapsed;
    public boolean paused;
    public final float[] levels = new float[60];
    public int levelIndex;

    public long elapsedMillis() {
        return elapsed + (paused ? 0L : SystemClock.elapsedRealtime() - startTime);
    }
}
