package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

/**
 * The hue (0-360), saturation and value (0-100) bars of the depth settings' colour dialog
 * (ActionClickListener4 3): any bar moved puts all three into hsv and paints the preview.
 */
public final class HsvChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final float[] hsv;
    public final SeekBar hueBar;
    public final SeekBar satBar;
    public final SeekBar valueBar;
    public final GradientDrawable preview;

    public HsvChangeListener(float[] hsv, SeekBar hueBar, SeekBar satBar, SeekBar valueBar, GradientDrawable preview) {
        this.hsv = hsv;
        this.hueBar = hueBar;
        this.satBar = satBar;
        this.valueBar = valueBar;
        this.preview = preview;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        hsv[0] = hueBar.getProgress();
        hsv[1] = satBar.getProgress() / 100.0f;
        hsv[2] = valueBar.getProgress() / 100.0f;
        preview.setColor(Color.HSVToColor(hsv));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
