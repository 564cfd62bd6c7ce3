package unnamed;

/**
 * An implementation of a {@link PairConsumer} that always throws.
 */
public final class ThrowingPairConsumer implements PairConsumer {

    public static final ThrowingPairConsumer INSTANCE = new ThrowingPairConsumer();

    static {
        // Chains FieldTag entries numbered 1 to 4.
        TagChain.seal(CommonOps.tagged(FieldTag.class, TagChain.link(CommonOps.tagged(FieldTag.class, TagChain.link(CommonOps.tagged(FieldTag.class, TagChain.link(CommonOps.tagged(FieldTag.class, new TagSeed(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object arg1, Object arg2) {
        // Never returns normally. It throws whatever CommonOps.failure builds from the first
        // argument, and the second argument is ignored.
        throw CommonOps.failure(arg1);
    }
}
