package unnamed;

/** A settings switch's change (TaggedHolder's onToggle: the row's switch asks for the panel's permission). */
public interface ToggleCallback {
    void onToggle(int i, boolean checked);
}
