package unnamed;

/**
 * One check of the hardware test (ToolPresenter): kind 0 screen colours, 1 touch, 2 vibration,
 * 3 speaker, 4 proximity. Its row's tap runs ClickActionListener 22.
 */
public final class ToolSelector {
    public final ToolPresenter presenter;
    public final int kind;

    public ToolSelector(ToolPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }
}
