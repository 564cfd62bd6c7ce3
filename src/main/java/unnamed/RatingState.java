package unnamed;

/** A star rating's state, as ClickHandler kind 3 sets it: the selected star (0 for none) and when it changed. */
public final class RatingState {
    public int selected;
    public long changedAt;
}
