/*
 * An immutable modifier element with eight settings. createNode copies them into a new
 * DragHandlerNode, and updateNode copies them onto an existing one. updateNode tracks whether key
 * or visible actually changed and passes that flag to DragHandlerNode.update together with clip,
 * border and layout. enabled and the two insets are copied without affecting the flag. equals and
 * hashCode cover all eight fields, so two configs with the same settings count as equal.
 */
package unnamed;

public final class NodeConfig extends ModifierElement {
    /**
     * The one shared LambdaGroup that is passed to every node built or updated here.
     */
    public static final LambdaGroup NODE_TYPE = new LambdaGroup((byte) 18);
    public final TriFunction leftInset;
    public final TriFunction rightInset;
    public final boolean visible;
    public final Resolver2 key;
    public final LayoutAxis layout;
    public final boolean clip;
    public final BorderSource border;
    public final boolean enabled;

    public NodeConfig(Resolver2 key, LayoutAxis layout, boolean clip, BorderSource border, boolean enabled, InsetFunction leftInset, TriFunction rightInset, boolean visible) {
        this.key = key;
        this.layout = layout;
        this.clip = clip;
        this.border = border;
        this.enabled = enabled;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.visible = visible;
    }

    @Override
    public final Node createNode() {
        DragHandlerNode node = new DragHandlerNode(NODE_TYPE, this.clip, this.border, this.layout);
        node.key = this.key;
        node.enabled = this.enabled;
        node.leftInset = this.leftInset;
        node.rightInset = this.rightInset;
        node.visible = this.visible;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (NodeConfig.class != obj.getClass()) {
            return false;
        }

        NodeConfig insetsModifier = (NodeConfig) obj;
        // layout is compared by reference, while the other object fields go through
        // ObjectUtils.areEqual.
        return ObjectUtils.areEqual(this.key, insetsModifier.key) && this.layout == insetsModifier.layout && this.clip == insetsModifier.clip && ObjectUtils.areEqual(this.border, insetsModifier.border) && this.enabled == insetsModifier.enabled && ObjectUtils.areEqual(this.leftInset, insetsModifier.leftInset) && ObjectUtils.areEqual(this.rightInset, insetsModifier.rightInset) && this.visible == insetsModifier.visible;
    }

    @Override
    public final void updateNode(Node node) {
        DragHandlerNode target = (DragHandlerNode) node;
        boolean changed = false;

        if (!ObjectUtils.areEqual(target.key, this.key)) {
            target.key = this.key;
            changed = true;
        }

        boolean newVisible = this.visible;

        if (target.visible != newVisible) {
            target.visible = newVisible;
            changed = true;
        }

        // These three are assigned unconditionally, and differences here leave changed false.
        target.leftInset = this.leftInset;
        target.rightInset = this.rightInset;
        target.enabled = this.enabled;

        target.update(NODE_TYPE, this.clip, this.border, this.layout, changed);
    }

    @Override
    public final int hashCode() {
        // Folds key, layout, clip, border, enabled, leftInset, rightInset and visible with a 31
        // multiplier. A null border contributes 0.
        int hashCode = ClassLoaderHelper.hashWithBoolean((this.layout.hashCode() + (this.key.hashCode() * 31)) * 31, 31, this.clip);

        BorderSource border = this.border;

        hashCode = ClassLoaderHelper.hashWithBoolean((hashCode + (border != null ? border.hashCode() : 0)) * 31, 31, this.enabled);

        return Boolean.hashCode(this.visible) + ((this.rightInset.hashCode() + ((this.leftInset.hashCode() + hashCode) * 31)) * 31);
    }
}
