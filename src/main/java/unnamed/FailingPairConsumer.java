package unnamed;

/**
 * An implementation of a {@link PairConsumer} that always throws.
 */
public final class FailingPairConsumer implements PairConsumer {

    public static final FailingPairConsumer INSTANCE = new FailingPairConsumer();

    static {
        // Chains FieldTag entries numbered 1 to 3.
        TagChain.seal(CommonOps.tagged(FieldTag.class, TagChain.link(CommonOps.tagged(FieldTag.class, TagChain.link(CommonOps.tagged(FieldTag.class, new TagSeed(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object data1, Object data2) {
        // Always throws the result of CommonOps.failure for data1; data2 is never read.
        throw CommonOps.failure(data1);
    }
}
