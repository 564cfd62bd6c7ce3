package unnamed;

import android.widget.TextView;

/** A row of text choices (ActionClickListener4 14 highlights the picked one before its listener hears it). */
public final class InputUi {
    private InputUi() {
    }

    /** Highlights the choice at index; the others are shown plain. */
    public static void highlight(TextView[] views, int index) {
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(i == index);
        }
    }
}
