package unnamed;

import android.view.View;

/** A view that TaskRunnable4 kind 10 takes off its parent. */
public class RemovableView {
    public final View view;

    public RemovableView(View view) {
        this.view = view;
    }
}
