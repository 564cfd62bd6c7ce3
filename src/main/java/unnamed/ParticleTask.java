package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Arrays;

/**
 * Piano: 61 keys (C2 to C7, 36 white). The range map (ToolCanvasView mode 1) picks the span of
 * keys shown on the keyboard (ParticleState); a touched key sounds on the mixer (AudioPlaybackTask)
 * and fades when it lifts. Record keeps the notes played as (time, key, on/off) triples; Play
 * replays them (UiTaskRunnable2 29).
 */
public final class ParticleTask extends ToolPage {
    public static final int KEYS = 61;
    public static final int WHITE_KEYS = 36;

    public final AudioPlaybackTask player = new AudioPlaybackTask();
    public final NoteSamples source = new NoteSamples(player);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** the player's id of the sound of each key */
    public final int[] results = new int[KEYS];
    public final ParticleState state;
    public final ToolCanvasView mapView;
    public final TextView recordButton, playButton;
    public final UiTaskRunnable2 playback = new UiTaskRunnable2(this, (byte) 29);
    /** first white key shown; 14 is C4 */
    public int start = 14;
    /** recorded triples (ms from the start, key, 1 = down / 0 = up) */
    public int[] schedule = new int[96];
    public int count;
    public int cursor;
    public long startTime;
    public long recordStart;
    public boolean recording;
    public boolean playing;
    /** the page is hidden: the player is stopped */
    public boolean paused;

    public ParticleTask(ToolActivity activity) {
        super(activity);
        LinearLayout content = TextViewFactory.container(activity);
        LinearLayout buttons = TextViewFactory.row(activity, Gravity.CENTER);
        recordButton = TextViewFactory.button(activity, activity.getString(R.string.tl_piano_record), v -> toggleRecording());
        playButton = TextViewFactory.button(activity, activity.getString(R.string.tl_piano_play), v -> togglePlayback());
        buttons.addView(recordButton);
        LinearLayout.LayoutParams gap = new LinearLayout.LayoutParams(-2, -2);
        gap.leftMargin = dp(12);
        buttons.addView(playButton, gap);
        content.addView(buttons);
        mapView = new ToolCanvasView(this, activity);
        LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(-1, dp(40));
        mapParams.topMargin = dp(12);
        content.addView(mapView, mapParams);
        state = new ParticleState(this);
        LinearLayout.LayoutParams keysParams = new LinearLayout.LayoutParams(-1, 0, 1f);
        keysParams.topMargin = dp(12);
        content.addView(state, keysParams);
        addView(content);
    }

    /** White keys shown on the keyboard: about 44dp each, 7 at least. */
    public int span() {
        return Math.max(7, Math.min(WHITE_KEYS, state.getWidth() / dp(44)));
    }

    public void setStart(int first) {
        start = Math.max(0, Math.min(WHITE_KEYS - span(), first));
        mapView.invalidate();
        state.invalidate();
    }

    public void noteOn(int key) {
        results[key] = player.play(source.getSound(key), 0.9f, 0);
        state.counts[key]++;
        state.invalidate();
        record(key, 1);
    }

    public void noteOff(int key) {
        player.fadeOut(260f, results[key]);
        state.counts[key] = Math.max(0, state.counts[key] - 1);
        state.invalidate();
        record(key, 0);
    }

    public void record(int key, int action) {
        if (!recording) return;
        if (count * 3 + 3 > schedule.length) schedule = Arrays.copyOf(schedule, schedule.length * 2);
        schedule[count * 3] = (int) (SystemClock.uptimeMillis() - recordStart);
        schedule[count * 3 + 1] = key;
        schedule[count * 3 + 2] = action;
        count++;
    }

    public void toggleRecording() {
        finish();
        recording = !recording;
        if (recording) {
            count = 0;
            recordStart = SystemClock.uptimeMillis();
        }
        recordButton.setText(recording ? R.string.tl_piano_recording : R.string.tl_piano_record);
    }

    public void togglePlayback() {
        if (playing) {
            finish();
            return;
        }
        if (recording) toggleRecording();
        if (count == 0) return;
        playing = true;
        cursor = 0;
        startTime = SystemClock.uptimeMillis();
        playButton.setText(R.string.tl_piano_stop);
        handler.post(playback);
    }

    /** Ends the replay; keys still down from it are released. */
    public void finish() {
        handler.removeCallbacks(playback);
        if (playing && cursor < count) Arrays.fill(state.counts, 0);
        playing = false;
        playButton.setText(R.string.tl_piano_play);
        state.invalidate();
    }

    @Override
    public void onShow() {
        paused = false;
        player.reset();
    }

    @Override
    public void onHide() {
        paused = true;
        finish();
        if (recording) toggleRecording();
        player.stop();
    }
}
