package unnamed;

import android.widget.SeekBar;

/** Keeps the read-aloud speed or pitch slider in the settings and applies it to the voice. */
public final class SpeechRateUpdater implements SeekBar.OnSeekBarChangeListener {
    public final SpeechSettings settings;
    public final String key;

    public SpeechRateUpdater(SpeechSettings settings, String key) {
        this.settings = settings;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 0..150 maps to 0.5..2.0
        settings.prefs.edit().putFloat(key, 0.5f + progress / 100f).apply();
        if (settings.tts != null) settings.run(new TaskRunnable(this, settings.tts, (byte) 18));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
