/*
 * Error handler whose fail always throws whatever Throwables.unsupported builds from the first
 * argument, ignoring the second. One shared INSTANCE is provided.
 */
package unnamed;

public final class ThrowingHandler2 implements ErrorHandler {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    // Builds the nested type chain once when the class is loaded.
    static {
        // TypeNode(1) is the innermost node; each link wraps the previous one with the next
        // number, up to 6 at the outermost level.
        TypeChain.build(Throwables.bind(TaggedType.class,
                TypeChain.link(Throwables.bind(TaggedType.class,
                TypeChain.link(Throwables.bind(TaggedType.class, TypeChain.link(Throwables.bind(TaggedType.class, TypeChain.link(Throwables.bind(TaggedType.class, TypeChain.link(Throwables.bind(TaggedType.class, new TypeNode(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void fail(Object var1, Object var2) {
        throw Throwables.unsupported(var1);
    }
}
