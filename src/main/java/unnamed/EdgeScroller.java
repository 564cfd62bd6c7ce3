package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list while a drag holds near its edge (TaskRunner 22): speed's sign is the direction;
 * the drag is moved by the delta from its last touch point. When it may scroll and how the delta is
 * computed and applied show in no file.
 */
public abstract class EdgeScroller {
    public RecyclerView list;
    public int speed;
    public boolean scrolling;
    public float touchX;
    public float touchY;

    public abstract boolean canScroll();

    public abstract int computeDelta(float x, float y);

    public abstract void applyDelta(int delta);
}
