package unnamed;

import android.widget.ScrollView;

/**
 * The first commit's ScrollPanel as BackgroundTask2 28 names it (the built ScrollPanel is the game's
 * chat panel, another shape): it keeps the scroll view that is active, and only that one's controls
 * come back enabled. Nothing in the build makes one.
 */
public abstract class ActiveScrollPanel {
    public ScrollView activeScroll;
}
