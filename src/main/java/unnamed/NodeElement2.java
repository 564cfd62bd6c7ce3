/*
 * A modifier element that holds five settings and copies them into a NodeImpl. createNode copies
 * them into a new node and updateNode into an existing one; the first three NodeImpl arguments are
 * null in both. equals and hashCode cover the same five fields, so equal elements hash alike.
 */
package unnamed;

final class NodeElement2 extends ModifierElement {

    public final Source source;

    public final Strategy strategy;

    public final Scope scope;

    public final boolean retain;

    public final boolean shared;

    public NodeElement2(final Source source, final Strategy strategy, final boolean retain, final boolean shared, final Scope scope) {

        this.source = source;
        this.strategy = strategy;
        this.retain = retain;
        this.shared = shared;
        this.scope = scope;
    }

    @Override
    public final Node createNode() {
        return new NodeImpl(null, null, null, this.scope, this.strategy, this.source, this.retain, this.shared);
    }

    @Override
    public final boolean equals(final Object n) {
        final var self = this;
        boolean b;
        if (self == n) {
            b = true;
        } else if (n instanceof NodeElement2) {
            final var other = (NodeElement2)n;
            // source and scope are compared with ObjectUtils.equal, so scope may be null. strategy
            // is compared by identity.
            if (ObjectUtils.equal(self.source, other.source)
                    &&
                    self.strategy == other.strategy
                    &&
                    self.retain == other.retain
                    &&
                    self.shared == other.shared
                    &&
                    ObjectUtils.equal(self.scope, other.scope)
            ) {
                b = true;
            } else {
                b = false;
            }
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final void updateNode(final Node node) {
        // The node passed in must be a NodeImpl, or the cast throws.
        final var impl = (NodeImpl)node;

        impl.update(null, null, null, this.scope, this.strategy, this.source, this.retain, this.shared);
    }

    @Override
    public final int hashCode() {
        // source and strategy must be non-null here. Their hashes are mixed with 31 and 961, then
        // retain and shared are folded in by HashCodes.combine. A null scope adds 0 before the
        // final multiplication by 31.
        final var i = this.source.hashCode() * 31;
        final var j = HashCodes.combine(HashCodes.combine((this.strategy.hashCode() + i) * 961, 31, this.retain), 961, this.shared);
        final var scope = this.scope;
        return (j + (scope != null ? scope.hashCode() : 0)) * 31;
    }
}
