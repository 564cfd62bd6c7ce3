package unnamed;

/** Takes the colour picked in the depth settings' colour dialog (ActionClickListener4 3, through Animator2 15); no file shows what it does with it. */
public interface ColorPickerListener {
    void onColorPicked(int color);
}
