/*
 * Registers a seven-step descriptor chain for ComponentType once, at class initialization after
 * INSTANCE exists; its handler always throws.
 */
package unnamed;

public final class TypeRegistrar implements ErrorHandler {
  public static final TypeRegistrar INSTANCE = new TypeRegistrar();

  // Цепочка из семи описателей для ComponentType, индексы 1..7
  static {
    // Evaluated inside out: IndexedDescriptor(1) is bound first, each step adds the next index up
    // to 7, and complete receives the outermost binding.
    DescriptorChain.complete(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class,
        DescriptorChain.step(ClassLoaderHelper.bind(ComponentType.class, new IndexedDescriptor(1)), 2)), 3)), 4)), 5)), 6)), 7)));
  }

  @Override
  public final void handle(Object inputMode, Object outputSymbol) {
    throw ClassLoaderHelper.unsupported(inputMode);
  }
}
