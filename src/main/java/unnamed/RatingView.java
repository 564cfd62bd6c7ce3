package unnamed;

/**
 * The star rating (ClickHandlerPending's kind 3 names its handler, state and refresh, still out): TaskDispatcher 23
 * shows it. No file shows how, so show is abstract.
 */
public interface RatingView {
    void show();
}
