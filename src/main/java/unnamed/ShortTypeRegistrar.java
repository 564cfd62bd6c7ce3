/*
 * Registers a five-step descriptor chain for ComponentType once, when the class initializes; its
 * handler rejects every call by throwing.
 */
package unnamed;

public final class ShortTypeRegistrar implements ErrorHandler {
  public static final ShortTypeRegistrar INSTANCE = new ShortTypeRegistrar();

  // Цепочка из пяти описателей для ComponentType, индексы 1..5
  static {
    // Built inside out: IndexedDescriptor(1) is bound first, then each step adds the indices 2
    // through 5.
    DescriptorChain.complete(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class, new IndexedDescriptor(1)), 2)), 3)), 4)), 5)));
  }

  @Override
  public final void handle(Object inputMode, Object outputSymbol) {
    throw ClassLoaderHelper.unsupported(inputMode);
  }
}
