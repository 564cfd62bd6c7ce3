package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Sound meter: the microphone's level in dB (StorageEnv 0 reads it on a thread), with the lowest,
 * mean and highest of the last 600 readings, the ring that the graph draws. A microphone that
 * fails or is held by another app shows a message (DeferredTask 5).
 */
public final class SoundLevelHistory extends ToolPage {
    public static final int SIZE = 600;

    public final float[] samples = new float[SIZE];
    public int sampleCount;
    public final TextView levelText;
    public final TextView statsText;
    public final TextView messageView;
    public final MultiChartView graph;
    public volatile boolean running;

    public SoundLevelHistory(ToolActivity activity) {
        super(activity);
        LinearLayout column = TextViewFactory.container(activity);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(dp(16f), dp(16f), dp(16f), dp(16f));
        levelText = TextViewFactory.text(activity, 48f, R.color.tg_text_primary, true);
        levelText.setText(activity.getString(R.string.tl_soundmeter_level, 0));
        column.addView(levelText);
        statsText = TextViewFactory.note(activity, "");
        column.addView(statsText);
        graph = new MultiChartView(this, activity);
        column.addView(graph, new LinearLayout.LayoutParams(-1, dp(180f)));
        messageView = TextViewFactory.note(activity, "");
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        column.addView(messageView);
        addView(column);
    }

    /** The level of 16-bit samples: 20·log10 of their RMS, 0 for silence, about 90 at full scale. */
    public static float decibels(short[] buffer, int count) {
        double sum = 0d;
        for (int i = 0; i < count; i++) sum += (double) buffer[i] * buffer[i];
        double rms = count > 0 ? Math.sqrt(sum / count) : 0d;
        return (float) (20d * Math.log10(Math.max(1d, rms)));
    }

    /** A reading from the microphone thread, on the UI thread. */
    public void addSample(float db) {
        samples[sampleCount % SIZE] = db;
        sampleCount++;
        int kept = Math.min(sampleCount, SIZE);
        float min = Float.MAX_VALUE, max = 0f, sum = 0f;
        for (int i = 0; i < kept; i++) {
            min = Math.min(min, samples[i]);
            max = Math.max(max, samples[i]);
            sum += samples[i];
        }
        levelText.setText(getContext().getString(R.string.tl_soundmeter_level, Math.round(db)));
        statsText.setText(getContext().getString(R.string.tl_soundmeter_stats, Math.round(min), Math.round(sum / kept), Math.round(max)));
        graph.invalidate();
    }

    public void start() {
        if (running) return;
        running = true;
        messageView.setVisibility(GONE);
        new Thread(new StorageEnv(this, (byte) 0)).start();
    }

    @Override
    public void onShow() {
        ((ToolActivity) getContext()).requestPermission(this::start, "android.permission.RECORD_AUDIO");
    }

    @Override
    public void onHide() {
        running = false;
    }
}
