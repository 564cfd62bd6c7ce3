package unnamed;

/** A view that shows a badge count and redraws it when the counts in BadgeRegistry change. */
public interface VisibilityAware {
    void updateBadge();
}
