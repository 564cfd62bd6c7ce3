package unnamed;

/** A part refreshed later by TaskRunnable4 kind 1 (update). */
public interface UpdatableComponent {
    void update();
}
