package unnamed;

/**
 * A task of the given kind on an activity. ThemeApplyRunnable gives kind 0 to its IconComposer as
 * helper; no file shows what kind 0 does, so only the constructor is written.
 */
public final class ActivityTask {
    public final Object target;
    public final byte kind;

    public ActivityTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
