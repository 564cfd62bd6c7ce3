package unnamed;

/** Hears a picked value (ActionClickListener4 13 tells it before the IntConsumer). */
public interface ValueListener {
    void onValueChanged(int value);
}
