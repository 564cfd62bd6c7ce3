/*
 * Singleton ErrorHandler whose rethrow converts the value into an exception through
 * ClassLoaderHelper and throws it, ignoring the context argument.
 */
package unnamed;

public final class ExceptionRethrower implements ErrorHandler {

    public static final ExceptionRethrower INSTANCE = new ExceptionRethrower();

    static {
        ButtonStyles.build(ClassLoaderHelper.annotate(RecordType.class, ButtonStyles.withTag(ClassLoaderHelper.annotate(RecordType.class, new ArgumentHolder(1)), 2)));
    }

    @Override
    public final void rethrow(Object value, Object context) {
        throw ClassLoaderHelper.newException(value);
    }


}
