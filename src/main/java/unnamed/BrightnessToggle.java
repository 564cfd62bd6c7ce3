package unnamed;

import android.content.SharedPreferences;
import android.widget.FrameLayout;

/**
 * The "bright" toggle ClickDispatcher 5 flips: its state is stored under "bright" and then
 * applied to the parent view. How it is applied shows in no file, so applyBrightness stays abstract.
 */
public abstract class BrightnessToggle {
    public boolean on;
    public SharedPreferences prefs;

    public abstract void applyBrightness(FrameLayout parent);
}
