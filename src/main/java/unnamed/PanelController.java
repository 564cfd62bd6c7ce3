package unnamed;

/** A panel that TaskRunnable4 kind 13 updates. */
public interface PanelController {
    void update();
}
