package unnamed;

/** A view told by ScrollInvalidator that a parent scrolled. */
public interface ScrollObserverTarget {
    void onParentScrolled();
}
