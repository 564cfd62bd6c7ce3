package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable that pulses: SwitchRunnable 14 asks it to redraw its next frame; no file shows the drawing. */
public abstract class PulseDrawable extends Drawable {
}
