package unnamed;

/** Holds a text field that a clear button empties (SwitchClickListener 24). */
public final class FieldHolder {
    public Object field;
}
