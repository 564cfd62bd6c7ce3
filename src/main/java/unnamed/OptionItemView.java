package unnamed;

import android.content.Context;
import android.view.View;

/** One option of an OptionGroupView; it is marked selected by its position. */
public class OptionItemView extends View {
    public boolean selected;

    public OptionItemView(Context context) {
        super(context);
    }
}
