package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Pads the content view by the system bars once the window draws edge to edge. */
public final class ContentInsetsListener implements View.OnApplyWindowInsetsListener {
    public final byte kind;

    public ContentInsetsListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
