package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The label view the home's item views build on: a plain TextView. */
public class BaseTextView extends TextView {
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
