package unnamed;

/**
 * The state behind a widget's colour picker: whether its switch is on (toggled), and how a change is
 * applied (applyChange, given the change as a ColorChangeAction). No file shows how a change is
 * applied, so it is abstract.
 */
public abstract class ColorPickerState {
    public boolean toggled;

    public abstract void applyChange(ColorChangeAction change);
}
