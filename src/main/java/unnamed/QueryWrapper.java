package unnamed;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

/**
 * A query typed into a text field and kept in prefs under "query" (TaggedDispatcher.onTextChanged's default), then
 * laid out again into its container; no file shows the layout.
 */
public abstract class QueryWrapper {
    public String query;
    public SharedPreferences prefs;

    public abstract void renderLayout(LinearLayout container);
}
