package unnamed;

/** A view TaskDispatcher action 9 asks to redraw on the next animation frame (View.postInvalidateOnAnimation). */
public interface AnimatedView {
    void postInvalidateOnAnimation();
}
