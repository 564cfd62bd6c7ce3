package unnamed;

/** Hears the index of the choice picked in a list of choices (TaggedDispatcher.onChoiceSelected). */
public interface ChoiceCallback {
    void onChoiceSelected(int index);
}
