/*
 * Declares binding, composing, holder-creating and applying operations keyed by Holder.
 */
package unnamed;

public interface Transformer {
   Transformer bind(Holder key);

   Transformer compose(Transformer other);

   HolderResult createHolder(Holder key);

   Object apply(Invokable operation, Object initial);
}
