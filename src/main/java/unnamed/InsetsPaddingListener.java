package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * FileUtils3.applyInsetsPadding's listener: the view's top and/or bottom padding becomes the system bars'
 * inset there plus the given padding. Written from its one caller; no file shows its body.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    private final int padding;
    private final boolean top;
    private final boolean bottom;

    public InsetsPaddingListener(int padding, boolean top, boolean bottom) {
        this.padding = padding;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), top ? bars.top + padding : view.getPaddingTop(),
                view.getPaddingRight(), bottom ? bars.bottom + padding : view.getPaddingBottom());
        return insets;
    }
}
