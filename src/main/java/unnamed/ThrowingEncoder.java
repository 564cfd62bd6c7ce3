/*
 * Encoder that rejects every value by throwing. Its static block runs a ButtonStyles.describe call
 * over RecordType once, when the class is loaded.
 */
package unnamed;

public final class ThrowingEncoder implements ErrorHandler {

    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    static {
        Class<RecordType> cls = RecordType.class;
        ButtonStyles.describe(ClassLoaderHelper.withAnnotation(cls, ButtonStyles.withTag(ClassLoaderHelper.withAnnotation(cls, new ArgumentHolder(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The helper builds the exception and this line throws it, so encode never returns
        // normally.
        throw ClassLoaderHelper.unsupportedEncoding(obj);
    }
}
