/*
 * Supplies one of two values from a FocusAwareNode, chosen by kind. Kind 0 returns the node's
 * stored value. Any other kind returns focus bounds.
 */
package unnamed;

public final class ProviderGetter implements ValueSupplier {
    public final byte kind;
    public final FocusAwareNode node;

    public ProviderGetter(FocusAwareNode focusAwareNode, byte b) {
        this.kind = b;
        this.node = focusAwareNode;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        byte b = this.kind;
        FocusAwareNode focusAwareNode = this.node;
        switch (b) {
            case 0:
                return focusAwareNode.value;
            default:
                FocusTarget focusTarget = focusAwareNode.focusTarget;
                RectBounds rectBounds = null;
                // A detached focus target yields null bounds.
                if (((AttachableNode) focusTarget).node.attached) {
                    FocusStatus status = focusTarget.state();
                    int ordinal = status.ordinal();
                    // For ordinals 0 to 2, a focused target reports its own bounds. Otherwise the
                    // owner's active target reports its bounds relative to this target's
                    // coordinates, or null if there is none. Ordinal 3 yields null.
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                        if (status.isFocused()) {
                            rectBounds = focusTarget.focusBounds(null);
                        } else {
                            FocusTarget activeTarget = ((FocusManagerImpl) ((OwnerView) NodeOwners.requireOwner(focusTarget)).getFocusOwner()).activeTarget();
                            if (activeTarget != null) {
                                rectBounds = activeTarget.focusBounds(NodeOwners.requireCoordinates(focusTarget));
                            }
                        }
                    } else if (ordinal != 3) {
                        Checks2.unreachable();
                    }
                }
                return rectBounds;
        }
    }
}
