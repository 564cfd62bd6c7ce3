/*
 * A singleton error handler whose handle always throws the exception built by
 * ClassLoaderHelper.unexpected from the value. The context is ignored.
 */
package unnamed;

public final class ThrowingHandler implements ErrorHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    @Override
    public final void handle(Object value, Object context) {
        throw ClassLoaderHelper.unexpected(value);
    }

    static {
        // Runs when the class loads, chaining bind and withIndex calls on RecordType with indexes
        // 1 to 3.
        Class<RecordType> first = RecordType.class;
        Class<RecordType> second = RecordType.class;
        ButtonStyles.finish(ClassLoaderHelper.bind(RecordType.class, ButtonStyles.withIndex(ClassLoaderHelper.bind(second, ButtonStyles.withIndex(ClassLoaderHelper.bind(first, new ArgumentHolder(1)), 2)), 3)));
    }
}
