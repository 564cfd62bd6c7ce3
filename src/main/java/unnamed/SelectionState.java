package unnamed;

/** A chosen index applied before its callback hears of it (ActionClickListener4 11). */
public abstract class SelectionState {
    public int index;

    public abstract void apply();
}
