package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

/**
 * A four-stage timer whose frame loop is TaskRunner 9: each cycle runs the stages for stageSeconds,
 * the label shows the stage, and a stage change vibrates and/or plays the stage's tone until
 * limitMinutes are reached. Stage names, tones, the cycle length and setRunning show in no file.
 */
public abstract class TimerView extends FrameLayout {
    public static final int[] stageLabels = BreathingView.PHASE_NAMES;
    // The three tones' pitches (Hz) show in no file.
    public static double[] tones;
    public ProgressLabel label;
    public boolean running;
    public long startMillis;
    public int limitMinutes;
    public int[] stageSeconds;
    public int lastStage;
    public long lastCycle;
    public CompoundButton vibrateToggle;
    public CompoundButton soundToggle;
    public AudioTrack[] tracks;

    public TimerView(Context context) {
        super(context);
    }

    public abstract long cycleMillis();

    public abstract void setRunning(boolean running);
}
