package unnamed;

import android.content.Context;
import android.view.View;

/** A view with a selected range; -1 at both ends means none (WidgetRunnable 7 clears it). */
public class SelectionView extends View {
    public int selectionStart = -1;
    public int selectionEnd = -1;

    public SelectionView(Context context) {
        super(context);
    }
}
