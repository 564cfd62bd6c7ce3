package unnamed;

/**
 * A holder the first commit's lambdas reach their owner through: TaskDispatcher 7 reads the game screen from its
 * target. No file shows more of it.
 */
public final class ExtensionRegistry2 {
    public Object target;
}
