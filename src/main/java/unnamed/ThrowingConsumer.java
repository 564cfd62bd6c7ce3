/*
 * Error handler singleton whose accept converts its first argument into a throwable with
 * ClassLoaderHelper and throws it, ignoring the second. Its static initializer runs a chain of
 * nested RecordType bindings once, when the class loads.
 */
package unnamed;

public final class ThrowingConsumer implements ErrorHandler {

    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        // Nested registrations of RecordType, indexed 1 to 5.
        IxAsyncKt.freeze(ClassLoaderHelper.bind(RecordType.class,
                IxAsyncKt.indexed(ClassLoaderHelper.bind(RecordType.class,
                        IxAsyncKt.indexed(ClassLoaderHelper.bind(RecordType.class,
                                IxAsyncKt.indexed(ClassLoaderHelper.bind(RecordType.class,
                                        IxAsyncKt.indexed(ClassLoaderHelper.bind(RecordType.class, new ArgumentHolder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        // The helper's result is thrown, so accept never returns normally.
        throw ClassLoaderHelper.toThrowable(arg0);
    }
}
