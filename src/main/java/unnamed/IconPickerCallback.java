package unnamed;

/**
 * Who hears the change-icon picker's pick (LauncherActionRunnable 5): the picker's state and whether the icons come
 * from the applied theme. No file shows what a pick does.
 */
public final class IconPickerCallback {
    public final ChangeIconState state;
    public final boolean fromTheme;

    public IconPickerCallback(ChangeIconState state, boolean fromTheme) {
        this.state = state;
        this.fromTheme = fromTheme;
    }
}
