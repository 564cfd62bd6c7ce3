package unnamed;

/**
 * A setting control's new value: a slider's progress or the index of a chosen chip.
 */
public interface SelectionListener {
    void onProgressChanged(int progress);

    default void onSelected(int index) {
        onProgressChanged(index);
    }
}
