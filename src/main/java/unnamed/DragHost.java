package unnamed;

/** The host of a DragHandler, whose delegate starts the drag (DispatchTask 5). */
public final class DragHost {
    public DragDelegate delegate;
}
