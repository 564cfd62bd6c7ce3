package unnamed;

import android.view.View;

/** Holds the view WidgetRunnable 0 fades out (after 700 ms, over 300 ms). */
public class FadeTarget {
    public View fadeView;
}
