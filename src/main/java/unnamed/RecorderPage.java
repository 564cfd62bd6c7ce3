package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import java.io.File;

/**
 * A recorder page that receives decoded samples (SolverTask kind 17): its action button comes back
 * on, and the follow-up runs only when the sample rate is the one asked for (rateKhz, rateFraction).
 * Its recording loop (SolverTask kind 16) reads while recording is set, posts each block's level
 * (LevelAction 3) and the samples read (MultiTask 23) on handler, and saves them to audioFile.
 */
public abstract class RecorderPage {
    public View actionButton;
    public short[] samples;
    public int sampleRate;
    public int rateKhz;
    public float rateFraction;
    public volatile boolean recording;
    public Handler handler;
    public File audioFile;
    public SharedPreferences prefs;

    /** The peak level, 0..1, of the block just read (LevelAction 3). */
    public abstract void showLevel(float level);

    /** The recorded samples: count of them valid, at rate Hz (MultiTask 23). */
    public abstract void onRecorded(short[] samples, int count, int rate);
}
