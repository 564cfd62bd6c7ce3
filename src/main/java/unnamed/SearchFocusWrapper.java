package unnamed;

import android.view.View;

/**
 * A search box's focus listener that keeps the one installed before it (StartupTask's startup
 * wiring), by kind: 0 is the drawer's search box, whose search state follows the focus.
 */
public final class SearchFocusWrapper implements View.OnFocusChangeListener {
    public final Object target;
    public final View.OnFocusChangeListener previous;
    public final byte kind;

    public SearchFocusWrapper(Object target, View.OnFocusChangeListener previous, byte kind) {
        this.target = target;
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (previous != null) {
            previous.onFocusChange(view, hasFocus);
        }
        switch (kind) {
            case 0:
                ((AppDrawerController) target).updateSearchMode();
                return;
        }
    }
}
