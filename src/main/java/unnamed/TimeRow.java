package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

/** A horizontal row of a notification card that can keep its time (Chronometer) as its last child. */
public class TimeRow extends LinearLayout {
    public boolean timeAtEnd;

    public TimeRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeAtEnd(boolean timeAtEnd) {
        this.timeAtEnd = timeAtEnd;
        if (!timeAtEnd) return;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child instanceof Chronometer) {
                removeViewAt(i);
                addView(child);
                return;
            }
        }
    }
}
