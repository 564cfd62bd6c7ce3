package unnamed;

import android.view.View;

/** What a DialogBuilder's dialog shows besides its buttons and items: the title, a message and a custom view. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
}
