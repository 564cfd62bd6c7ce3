package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of buttons whose children are redrawn together (ActionClickListener4 9). */
public class ButtonPanel extends LinearLayout {
    public ButtonPanel(Context context) {
        super(context);
    }
}
