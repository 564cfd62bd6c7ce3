package unnamed;

/**
 * One change of a colour picker's state, handed to ColorPickerState.applyChange: kind 0 is the switch
 * set to value (SwitchClickListener 19).
 */
public final class ColorChangeAction {
    public final ColorPickerState state;
    public final boolean value;
    public final byte kind;

    public ColorChangeAction(ColorPickerState state, boolean value, byte kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }
}
