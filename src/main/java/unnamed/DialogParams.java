package unnamed;

import android.view.View;

/** What a DialogBuilder's dialog shows besides its buttons and items: the title and a custom view. */
public final class DialogParams {
    public CharSequence title;
    public View view;
}
