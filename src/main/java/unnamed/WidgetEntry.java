package unnamed;

import android.view.View;

/** A live widget view on the home (MainActivity.widgetRegistry): its content view. */
public final class WidgetEntry {
    public final View view;

    public WidgetEntry(View view) {
        this.view = view;
    }
}
