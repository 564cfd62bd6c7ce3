/*
 * Describes a node by three values. e creates a new eh3 carrying them, f copies them onto an
 * existing eh3, and equals and hashCode compare elements by the same three values.
 */
package unnamed;

final class KeyedNodeElement extends s74 {
    public final fh3 type;
    public final fha spec;
    public final tn4 options;

    public KeyedNodeElement(fh3 type, fha spec, tn4 options) {
        this.type = type;
        this.spec = spec;
        this.options = options;
    }

    @Override // unnamed.s74
    public final m74 e() {
        eh3 node = new eh3();
        node.K = this.type;
        node.L = this.spec;
        node.M = this.options;
        return node;
    }

    @Override // unnamed.s74
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyedNodeElement)) {
            return false;
        }
        KeyedNodeElement other = (KeyedNodeElement) obj;
        // type and spec are compared through i43.b and options by identity. Equal elements
        // therefore share the same options object, so hashing options.hashCode() stays consistent.
        return i43.b(this.type, other.type) && i43.b(this.spec, other.spec) && this.options == other.options;
    }

    @Override // unnamed.s74
    public final int hashCode() {
        int hash = this.type.hashCode() * 31;
        int combined = p95.i((this.spec.hashCode() + hash) * 31, 31, false);
        return this.options.hashCode() + combined;
    }

    @Override // unnamed.s74
    public final void f(m74 m74Node) {
        // The argument is cast to eh3, so f must be given an eh3 node such as one created by e.
        eh3 node = (eh3) m74Node;
        node.K = this.type;
        node.L = this.spec;
        node.M = this.options;
    }
}
