// Stand-in for ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator (library "ScrollingPagerIndicator",
// not served on Maven Central): a plain view; the app only places it in the control centre layout.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingPagerIndicator extends View {
    public ScrollingPagerIndicator(Context context) {
        super(context);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
