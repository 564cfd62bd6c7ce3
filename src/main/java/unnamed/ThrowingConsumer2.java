/*
 * Error handler whose handle never returns normally, because it always throws the error that
 * ClassLoaderHelper.createError builds from the value.
 */
package unnamed;

public final class ThrowingConsumer2 implements ErrorHandler {
  public static final ThrowingConsumer2 INSTANCE =
      new ThrowingConsumer2();

  static {
    // Runs once, when the class is loaded, before INSTANCE can be used.
    Class<FieldTag> tagType = FieldTag.class;
    DescriptorBuilder.build(ClassLoaderHelper.annotate(FieldTag.class, DescriptorBuilder.withIndex(ClassLoaderHelper.annotate(tagType, new FieldTagImpl(1)), 2)));
  }

  /**
   * The context argument is not read.
   */
  @Override
  public final void handle(Object value, Object context) {
    throw ClassLoaderHelper.createError(value);
  }
}
