package unnamed;

/**
 * A widget's colour picker panel: its state, and refresh, which shows it again after a change
 * (SwitchClickListener 19 flips the switch). No file shows the panel's views, so refresh is abstract.
 */
public abstract class ColorPickerPanel {
    public final ColorPickerState state;

    public ColorPickerPanel(ColorPickerState state) {
        this.state = state;
    }

    public abstract void refresh();
}
