package unnamed;

/** Starts a drag at a touch point (DispatchTask 5, through DragHandler.host). */
public interface DragDelegate {
    void startDrag(float x, float y);
}
