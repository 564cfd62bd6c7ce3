/*
 * Singleton error handler whose handle always throws the exception that
 * ClassLoaderHelper.unsupported builds for the first argument, ignoring the second. A static block
 * builds a descriptor when the class loads.
 */
package unnamed;

public final class ThrowingSerializer implements ErrorHandler {
  public static final ThrowingSerializer INSTANCE = new ThrowingSerializer();

  static {
    Class<FieldAnnotation> type = FieldAnnotation.class;
    DescriptorBuilder.build(ClassLoaderHelper.withAnnotation(FieldAnnotation.class, DescriptorBuilder.withTag(ClassLoaderHelper.withAnnotation(type, new TagValue(1)), 2)));
  }

  @Override
  public final void handle(Object obj, Object obj2) {
    throw ClassLoaderHelper.unsupported(obj);
  }
}
