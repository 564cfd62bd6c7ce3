package unnamed;

/** A player's view presenter, brought up to date by WidgetRunnable 26. */
public interface PlayerPresenter {
    void update();
}
