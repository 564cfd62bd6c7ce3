package unnamed;

/**
 * A tools page's chip row host (TaskRunnable5 kind 5 hands it to the chips' click handler) that
 * WidgetRunnable kind 11 updates. No file shows what update does, so it is an interface method.
 */
public interface TaskRunner2 {
    void update();
}
