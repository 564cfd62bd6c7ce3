package unnamed;

/**
 * A kind dispatcher of the first commit's lambdas, made with its target and a kind (DispatchTask2 20 hands kind 12,
 * made with the settings screen, to the size dialog); no file shows what any kind does.
 */
public final class ControllerWrapper {
    public final Object target;
    public final byte kind;

    public ControllerWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
