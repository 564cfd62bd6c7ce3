package unnamed;

/** A panel that can switch its page (ClickDispatcher 22 selects page 1 after the item's click). */
public abstract class PanelCallback {
    public abstract void select(int page);
}
