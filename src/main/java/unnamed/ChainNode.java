/*
 * Keeps a linked chain of elements that ends in a Transformer which is not a ChainNode; equals
 * reads that tail as an Element. Key lookups walk from this node's head toward the tail and return
 * the first hit. apply folds the other way: the tail is applied first and this node's head is
 * visited last. Writing the chain puts a PackedSequence of its elements in its place, and direct
 * reading back is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class ChainNode implements Transformer, Serializable {

    public final Transformer rest;

    public final Element head;

    public ChainNode(final Element head, final Transformer rest) {

        // getClass throws NullPointerException when rest is null. head gets no such check.
        rest.getClass();


        this.rest = rest;
        this.head = head;
    }

    private final void readObject(final ObjectInputStream objectInputStream)
            throws
            InvalidObjectException {
        // This always throws. A ChainNode can only come back through the PackedSequence that
        // writeReplace substitutes.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    // Serializes as a flat array of the chained elements
    private final Object writeReplace() {
        final var n = this.size();
        final var array = new Transformer[n];
        final var i = new IntHolder();
        this.apply(
                new ArrayCollector(array, i, (byte)5),
                UnitValue.INSTANCE);
        // If the collector's count differs from size(), writing fails with "Check failed." rather
        // than storing a partly filled array.
        if (i.value == n) {
            return new PackedSequence(array);
        } else {
            ThrowHelper.throwIllegalState("Check failed.");
            return null;
        }
    }

    @Override
    public final Transformer compose(final Transformer other) {


        other.getClass();
        // Composing with LogTag.INSTANCE leaves the chain unchanged. Otherwise the other
        // transformer folds a ComposeVisitor, with this chain as the starting value.
        if (other == LogTag.INSTANCE) {
            return this;
        } else {
            return (Transformer)other.apply(
                    new ComposeVisitor((byte)6),
                    this);
        }
    }

    @Override
    public final Element createHolder(final Key key) {
        key.getClass();
        ChainNode node = this;
        Element element;
        Transformer rest;
        while (true) {
            // The first non-null answer along the chain wins. The tail transformer is asked last,
            // and its answer is returned even when it is null.
            element = node.head.createHolder(key);
            if (element != null) {
                return element;
            }
            rest = node.rest;
            if (!(rest instanceof ChainNode)) {
                return rest.createHolder(key);
            }
            node = (ChainNode)rest;
        }
    }

    public final int size() {
        ChainNode node = this;
        // Starts at 2 for this head plus the non-chain tail, and adds 1 for each further
        // ChainNode. Example: A -> (B -> tail) gives 2, then 3 when B's node is reached, so size
        // is 3.
        var length = 2;
        while (true) {
            final var next = node.rest;
            Object result;
            if (next instanceof ChainNode) {
                result = next;
            } else {
                result = null;
            }
            if (result == null) {
                return length;
            }
            final ChainNode nextNode =
                    (ChainNode)next;
            length++;
            node = nextNode;
        }
    }

    @Override
    public final boolean equals(final Object n) {
        final ChainNode self = this;
        if (self == n) {
            return true;
        } else if (n instanceof ChainNode) {
            final var pipeline = (ChainNode)n;
            // Chains of different sizes are never equal. Otherwise each element of this chain must
            // be found by its key in the other chain and be equal to what is found, so element
            // order is not compared.
            if (pipeline.size() == self.size()) {
                var node = self;
                Transformer rest;
                // b is only set by the tail check. A head mismatch breaks out of the loop with b
                // still false.
                boolean b = false;
                do {

                    if (!ObjectUtils.equal(pipeline.createHolder(node.head
                            .getKey()), node.head)) {
                        break;
                    }
                    rest = node.rest;
                    if (!(rest
                            instanceof
                            ChainNode)) {
                        rest.getClass();
                        // The tail is read as an Element, and its key is looked up in the other
                        // chain.
                        b
                                =
                                ObjectUtils.equal(
                                        pipeline.createHolder(
                                                ((Element)rest)
                                                        .getKey()),
                                        rest);
                        break;
                    }
                    node = (ChainNode)rest;
                } while (true);
                return b;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Because rest recurses, this is the sum of every element's hash. It is order-independent,
        // which matches the order-blind equals.
        return this.head.hashCode() + this.rest.hashCode();
    }

    @Override
    public final Object apply(final ExtraFieldVisitor g, final Object obj) {
        return g.visit(this.rest.apply(g, obj), this.head);
    }

    @Override
    public final String toString() {
        // The fold starts from an empty string, and the result is wrapped in brackets.
        return "[" + (String)this.apply(new StringBuilderVisitor((byte)7), "") + "]";
    }

    @Override
    public final Transformer bind(final Key key) {
        key.getClass();
        final var head = this.head;
        // If the head answers the key, only the head is dropped. The rest is returned as it is.
        if (head.createHolder(key) != null) {
            return this.rest;
        } else {
            final var bind = this.rest.bind(key);
            // The node is rebuilt only when binding changed the rest. A rest reduced to
            // LogTag.INSTANCE leaves just the head.
            if (bind == this.rest) {
                return this;
            } else if (bind == LogTag.INSTANCE) {
                return head;
            } else {
                return new ChainNode(head, bind);
            }
        }
    }
}
