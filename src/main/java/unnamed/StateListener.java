package unnamed;

/** Told of a state change and of a new value. */
public interface StateListener {
    void onStateChanged(boolean z);

    void onValueChanged(int i);
}
