package unnamed;

import java.io.Serializable;

public final class PackedSequence implements Serializable {

  private static final long serialVersionUID = 0L;
  public final Transformer[] items;

  public PackedSequence(Transformer[] transformers) {
    this.items = transformers;
  }

  // Rebuilds the combined instance by composing every part onto the identity.
  private final Object readResolve() {
    // Composition follows array order; an empty array resolves to IdentityTransformer.INSTANCE
    // itself.
    Transformer transformer = IdentityTransformer.INSTANCE;

    for (Transformer nextTransformer : this.items) {
      transformer = transformer.compose(nextTransformer);
    }

    return transformer;
  }
}
