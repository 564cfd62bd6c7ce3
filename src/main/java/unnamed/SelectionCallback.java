package unnamed;

/** Hears the index a row of choices was set to (ActionClickListener4 11). */
public interface SelectionCallback {
    void onSelect(int index);
}
