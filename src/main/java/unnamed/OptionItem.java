package unnamed;

import android.content.Context;
import android.view.View;

/** One option row of an OptionsPresenter's list; it is marked selected by its position. */
public class OptionItem extends View {
    public boolean selected;

    public OptionItem(Context context) {
        super(context);
    }
}
