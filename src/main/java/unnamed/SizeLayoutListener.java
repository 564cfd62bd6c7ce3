package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * FileUtils3.addLayoutListener's listener: on the view's first layout pass it gives the view the width and
 * height it was made with, once. Written from its one caller; no file shows its body.
 */
public final class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final int width;
    private final int height;

    public SizeLayoutListener(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
