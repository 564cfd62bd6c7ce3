/*
 * Keeps a grid list's column count in step with its width. On each layout change of the
 * RecyclerView it is attached to, it asks the fragment for a span count and applies it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** When the list's width changes, the grid's column count follows it. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final FileListFragment fragment;
    public final byte kind;

    public LayoutChangeListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width matters. Layouts that move or resize only the height return here,
        // so the span is not recomputed on every pass.
        if (right - left == oldRight - oldLeft) {
            return;
        }
        RecyclerView.LayoutManager manager = ((RecyclerView) v).getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int span = fragment.spanCount();
            if (((GridLayoutManager) manager).getSpanCount() != span) {
                ((GridLayoutManager) manager).setSpanCount(span);
            }
        }
    }
}
