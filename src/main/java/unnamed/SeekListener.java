package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

/** One HSV slider of the clock colour picker: hue in degrees, saturation and value in percent; the swatch follows. */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final float[] hsv;
    public final int index;
    public final GradientDrawable swatch;
    public final byte kind;

    public SeekListener(float[] hsv, int index, GradientDrawable swatch, byte kind) {
        this.hsv = hsv;
        this.index = index;
        this.swatch = swatch;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        hsv[index] = index == 0 ? progress : progress / 100.0f;
        swatch.setColor(Color.HSVToColor(hsv));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
