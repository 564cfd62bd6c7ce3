package unnamed;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The notification body: text that leaves room of floatWidth at its end while a float box
 * (floatWidth x floatHeight, the expanded thumbnail) is set.
 */
public class FloatTextView extends TextView {
    public int floatWidth, floatHeight;
    public Layout cachedLayout;

    public FloatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        cachedLayout = null;
        int right = getPaddingRight();
        if (floatWidth > 0 && floatHeight > 0) {
            // With a float box, the end padding takes the box width so no line runs under it.
            setPadding(getPaddingLeft(), getPaddingTop(), floatWidth, getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        cachedLayout = getLayout();
        if (floatWidth > 0 && floatHeight > 0) setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
    }
}
