// Stand-in for CustomTextClock.TextClock (a custom TextClock library, not served on Maven Central):
// the platform TextClock, which shows the current time in its 12/24-hour format and keeps ticking.
package CustomTextClock;

import android.content.Context;
import android.util.AttributeSet;

public class TextClock extends android.widget.TextClock {
    public TextClock(Context context) {
        super(context);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
