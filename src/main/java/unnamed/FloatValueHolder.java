package unnamed;

/** A float value that a click can reset (ActionClickListener2 3 sets it back to 0). */
public final class FloatValueHolder {
    public float value;
}
