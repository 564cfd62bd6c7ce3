package unnamed;

/** The panel presenter ClickDispatcher 22 is posted with: a PanelCallback. */
public abstract class PanelPresenter extends PanelCallback {
}
