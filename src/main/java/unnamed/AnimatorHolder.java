package unnamed;

/** An animation that TaskRunnable4 kind 25 stops. */
public interface AnimatorHolder {
    void stop();
}
