/*
 * An ErrorHandler whose handle always throws the exception that ClassLoaderHelper.unsupported
 * builds from bundle, ignoring arg. The static block runs a one-time ButtonStyles registration
 * when the class loads.
 */
package unnamed;

public final class ExceptionRaiser implements ErrorHandler {
    public static final ExceptionRaiser INSTANCE = new ExceptionRaiser();

    static {
        Class<RecordType> cls = RecordType.class;
        ButtonStyles.register(ClassLoaderHelper.attach(cls, ButtonStyles.withIndex(ClassLoaderHelper.attach(cls, ButtonStyles.withIndex(ClassLoaderHelper.attach(RecordType.class, new ArgumentHolder(1)), 2)), 3)));
    }

    public ExceptionRaiser() {
    }

    @Override
    public final void handle(Object bundle, Object arg) {
        throw ClassLoaderHelper.unsupported(bundle);
    }
}
