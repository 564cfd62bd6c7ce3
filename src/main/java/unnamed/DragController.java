package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A page's drag, armed by a long press on an item (HomeLongClickListener mode 1): the item, its view,
 * where the finger was and the item's place. The armed drag runs as the activity's drag
 * (MainActivity.startDrag: the icon follows the finger from the next move and drops where it lifts).
 */
public final class DragController {
    /** The page. */
    public final View host;
    /**
     * Holds the pager whose paging stops during a drag; none here: the activity's drag takes every
     * move before the pager sees it.
     */
    public MainActivity pagerHolder;
    public ItemInfo2 item;
    public View view;
    public float touchX, touchY;
    public GridSpan position;
    public boolean dragging, lockHome, longPressed;

    public DragController(View host) {
        this.host = host;
    }

    public boolean isActive() {
        return ((MainActivity) host.getContext()).isDragging();
    }

    /** Hands the drag armed on the view to the activity (a locked home layout keeps its items). */
    public void start(View view) {
        if (item == null || this.view != view) return;
        ItemInfo2 armed = item;
        item = null;
        this.view = null;
        if (!lockHome && armed.source != null) ((MainActivity) host.getContext()).startDrag(armed.source, false);
    }
}
