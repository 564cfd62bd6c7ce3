/*
 * Builds a horizontally scrolling row of chips from labels. fill rebuilds every chip from
 * selected; a tap stores its index, rebuilds so that only that chip shows as chosen, then calls
 * listener with the index.
 */
package unnamed;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;


/** A scrolling row of choice chips; view is the row, selected the chosen index; a tap passes the new index on. */
public final class ChipTabs {
    public final HorizontalScrollView view;
    public final LinearLayout row;
    public final CharSequence[] labels;
    public final IntSetter listener;
    public int selected;

    public ChipTabs(Context context, CharSequence[] labels, int selected, IntSetter listener) {
        this.labels = labels;
        this.listener = listener;
        this.selected = selected;
        view = new HorizontalScrollView(context);
        view.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        view.addView(row);
        // labels, listener and selected are assigned first because fill reads them.
        fill();
    }

    public void fill() {
        Context context = view.getContext();
        row.removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            row.addView(UiKit.chip(context, labels[i], i == selected, v -> {
                selected = index;
                // Tapping the chip that is already chosen still rebuilds the row and calls the
                // listener.
                fill();
                listener.applyInt(index);
            }), UiKit.chipParams(context));
        }
    }
}
