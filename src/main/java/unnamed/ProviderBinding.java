/*
 * Modifier element that hands its provider to a ProviderNode: newInstance creates a node holding
 * the provider, and updateInstance swaps the provider on an existing node.
 */
package unnamed;

final class ProviderBinding extends ModifierElement {
    public final CallbackHolder provider;
    public ProviderBinding(CallbackHolder caretPositionMapper) {
        super();
        this.provider = caretPositionMapper;
    }
    @Override
    public final Node newInstance() {
        ProviderNode providerNode = new ProviderNode();
        providerNode.provider = provider;
        return providerNode;
    }
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Equality is by provider identity, while hashCode uses the provider's own hashCode.
        return object instanceof ProviderBinding && provider == ((ProviderBinding) object).provider;
    }
    @Override
    public final int hashCode() {
        return provider.hashCode();
    }
    @Override
    public final void updateInstance(Node node) {
        ((ProviderNode) node).provider = provider;
    }
}
