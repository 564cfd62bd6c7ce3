/*
 * Wraps a NodeValue so that a NodeImpl can be created holding it, and so that a later element can
 * push a changed value into an existing node. equals and hashCode use only the value, so elements
 * with equal values count as the same.
 */
package unnamed;

final class NodeElement extends ModifierElement {
    public final NodeValue value;

    public NodeElement(NodeValue input) {
        this.value = input;
    }

    @Override
    public final Node createNode() {
        final NodeImpl node = new NodeImpl();
        node.value = this.value;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof NodeElement) {
                NodeValue alias = ((NodeElement) other).value;
                return (alias.equals(this.value));
            }
        }
        return false;
    }

    @Override
    public final void updateNode(Node node) {
        // The cast expects a node made by createNode; any other Node type throws
        // ClassCastException.
        final NodeImpl _node = (NodeImpl) node;
        NodeValue aliasTemp = this.value;
        // markDirty runs only when the value differs, so an equal value leaves the node untouched.
        if (!aliasTemp.equals(_node.value)) {
            _node.value = aliasTemp;
            _node.markDirty();
        }
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
