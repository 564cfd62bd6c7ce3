package unnamed;

import android.graphics.Typeface;

/** Takes a loaded typeface (TaskRunnable 21 hands it over). */
public interface FontApplier {
    void applyTypeface(Typeface typeface);
}
