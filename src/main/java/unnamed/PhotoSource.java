package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A photo page: its grid of pictures has a column count (ActionClickListener4 9 changes it), and
 * a picked picture is copied in off the UI thread (BackgroundTask2 26). How the selection is
 * cleared and the grid reloaded shows in no file, so both stay abstract.
 */
public abstract class PhotoSource extends FrameLayout {
    public State state;

    public PhotoSource(Context context) {
        super(context);
    }

    public abstract void clearSelection();

    public abstract void reload();

    /** The grid's layout. */
    public static class State {
        public int columns;
    }
}
