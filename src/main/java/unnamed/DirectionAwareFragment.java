/*
 * Holds the settings for a painter delegate node and keeps that delegate and an attached painter
 * effect node in step with them. ensureDelegate records the direction, resolves the effect node
 * and creates the PainterDelegateNode once. Later changes arrive through applyState,
 * refreshDirection and onThemeChanged, which push the current values into the existing delegate
 * with update. pendingNode holds the effect node attached for the painter in use; it is detached
 * and cleared before a new one is resolved. The painter in use is alternatePainter while
 * useAlternatePainter is set, and defaultPainter otherwise.
 */
package unnamed;

public final class DirectionAwareFragment
        extends DelegatingBaseNode implements LocalValueConsumer, ReadObserver {

    public Orientation orientation;

    public boolean reverseLayout;

    public DensityInfo density;

    public TextStyleSpec textStyle;

    public PainterEffect defaultPainter;

    public PainterEffect alternatePainter;

    public SizingSpec sizing;

    public LayoutConfig layoutConfig;

    /**
     * Picks alternatePainter over defaultPainter wherever a painter is chosen; a change through
     * applyState forces the effect node to be resolved again.
     */
    public boolean useAlternatePainter;

    /**
     * Last theme factory read from LocalValues; onThemeChanged compares against it, so the painter
     * is reset only when the factory differs by ObjectUtils.areEqual.
     */
    public ThemeFactory rawTheme;

    /**
     * Cached result of isLayoutRtl, refreshed by ensureDelegate, refreshDirection and applyState
     * and handed to the delegate.
     */
    public boolean isRtl;

    /**
     * Effect node attached by resolvePainter for the painter in use; it stays null when no node
     * was attached.
     */
    public BaseNode pendingNode;

    /**
     * Created once in ensureDelegate; the null check there keeps a second call from attaching
     * another delegate.
     */
    public PainterDelegateNode delegate;

    @Override
    public final void ensureDelegate() {
        // Direction and effect node are settled before the delegate exists, so it is built with
        // current values.
        this.isRtl = this.isLayoutRtl();
        this.resolvePainter();
        if (this.delegate == null) {
            LayoutConfig config = this.layoutConfig;
            PainterEffect painter;
            if (this.useAlternatePainter) {
                painter = this.alternatePainter;
            } else {
                painter = this.defaultPainter;
            }

            DensityInfo density = this.density;
            Orientation orientation = this.orientation;
            boolean reverseLayout = this.reverseLayout;
            boolean isRtl = this.isRtl;
            TextStyleSpec textStyle = this.textStyle;
            SizingSpec sizing = this.sizing;
            PainterDelegateNode node = new PainterDelegateNode(painter, sizing, density,
                    textStyle, orientation, config, reverseLayout, isRtl);
            this.attachDelegate(node);
            this.delegate = node;
        }
    }

    @Override
    public final void releasePending() {
        // Detaches the attached effect node, if any, without clearing the field.
        if (this.pendingNode != null) {
            this.detachDelegate(this.pendingNode);
        }
    }

    @Override
    public final void refreshDirection() {
        boolean rtl = this.isLayoutRtl();
        // Nothing happens when the direction is unchanged; otherwise applyState is called with the
        // current fields so the delegate receives them.
        if (this.isRtl != rtl) {
            this.isRtl = rtl;
            LayoutConfig config = this.layoutConfig;
            Orientation orientation = this.orientation;
            boolean alternate = this.useAlternatePainter;
            PainterEffect painter;
            if (alternate) {
                painter = this.defaultPainter;
            } else {
                painter = this.defaultPainter;
            }

            boolean reverseLayout = this.reverseLayout;
            DensityInfo density = this.density;
            TextStyleSpec textStyle = this.textStyle;
            this.applyState(painter, this.sizing, density, textStyle, orientation, config, alternate, reverseLayout);
        }

    }

    /**
     * Attaches the effect node of the painter in use, or reattaches pendingNode if it is no longer
     * attached. With no pendingNode and useAlternatePainter set, it first registers a NodeTask
     * through ReadObservation.observeReads. If the chosen painter is null, or its effect node is
     * already attached, nothing is attached and pendingNode stays null.
     */
    public final void resolvePainter() {
        BaseNode node = this.pendingNode;
        if (node == null) {
            if (this.useAlternatePainter) {
                ReadObservation.observeReads(this, new NodeTask(this, (byte) 21));
            }

            PainterEffect painter = this.useAlternatePainter ? this.alternatePainter : this.defaultPainter;
            if (painter != null) {
                PainterNode effectNode = painter.effectNode;
                if (!effectNode.node.isAttached) {
                    this.attachDelegate(effectNode);
                    this.pendingNode = effectNode;
                    return;
                }
            }
        } else if (!((PainterNode) node).node.isAttached) {
            this.attachDelegate(node);
        }

    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    /**
     * Returns false only when the node is attached, its layout node's direction is Rtl and
     * orientation is not Vertical; a detached node counts as Ltr and so gives true.
     */
    public final boolean isLayoutRtl() {
        LayoutDirection direction;
        if (this.isAttached) {
            direction = NodeLookup.layoutNodeOf(this).layoutDirection;
        } else {
            direction = LayoutDirection.Ltr;
        }

        Orientation orientation = this.orientation;
        return direction != LayoutDirection.Rtl || orientation == Orientation.Vertical;
    }

    /**
     * Stores the new settings, resolves the effect node again when needed, and pushes everything
     * to the delegate if one exists. Example: switching useAlternatePainter from false to true
     * sets modeChanged, so the old pendingNode is detached and the alternate painter's node is
     * resolved, even when the painter argument equals defaultPainter.
     */
    public final void applyState(PainterEffect painter, SizingSpec sizing, DensityInfo density, TextStyleSpec textStyle, Orientation orientation, LayoutConfig layoutConfig, boolean useAlternatePainter, boolean reverseLayout) {
        this.layoutConfig = layoutConfig;
        this.orientation = orientation;

        boolean modeChanged = false;
        if (this.useAlternatePainter != useAlternatePainter) {
            this.useAlternatePainter = useAlternatePainter;
            modeChanged = true;
        }

        // painterChanged stays true only when the incoming painter differs from defaultPainter.
        boolean painterChanged = true;
        if (!ObjectUtils.areEqual(this.defaultPainter, painter)) {
            this.defaultPainter = painter;
        } else {
            painterChanged = false;
        }

        // A new default painter only matters while it is the one in use.
        if (modeChanged || painterChanged && !useAlternatePainter) {
            if (this.pendingNode != null) {
                this.detachDelegate(this.pendingNode);
            }

            this.pendingNode = null;
            this.resolvePainter();
        }

        // These fields are set after resolvePainter; isLayoutRtl below reads the orientation
        // stored at the top.
        this.reverseLayout = reverseLayout;
        this.density = density;
        this.textStyle = textStyle;
        this.sizing = sizing;
        boolean rtl = this.isLayoutRtl();
        this.isRtl = rtl;
        PainterDelegateNode node = this.delegate;
        // Before ensureDelegate has run there is no delegate, so only the fields change.
        if (node != null) {
            PainterEffect current;
            if (this.useAlternatePainter) {
                current = this.alternatePainter;
            } else {
                current = this.defaultPainter;
            }

            node.update(current, sizing, density, textStyle, orientation, layoutConfig, reverseLayout, rtl);
        }

    }

    /**
     * Acts only when the factory read from LocalValues differs from rawTheme: it drops
     * alternatePainter, detaches and clears pendingNode, resolves the painter again and updates
     * the delegate with the cached isRtl.
     */
    @Override
    public final void onThemeChanged() {
        ThemeFactory theme = (ThemeFactory) LocalValues.read(this, ThemeLocals.FACTORY);
        if (!ObjectUtils.areEqual(theme, this.rawTheme)) {
            this.rawTheme = theme;
            // With alternatePainter cleared, resolvePainter attaches nothing while
            // useAlternatePainter is set, and the delegate then receives a null painter.
            this.alternatePainter = null;
            if (this.pendingNode != null) {
                this.detachDelegate(this.pendingNode);
            }

            this.pendingNode = null;
            this.resolvePainter();
            PainterDelegateNode node = this.delegate;
            if (node != null) {
                LayoutConfig config = this.layoutConfig;
                Orientation orientation = this.orientation;
                PainterEffect painter;
                if (this.useAlternatePainter) {
                    painter = this.alternatePainter;
                } else {
                    painter = this.defaultPainter;
                }

                boolean reverseLayout = this.reverseLayout;
                boolean rtl = this.isRtl;
                DensityInfo density = this.density;
                TextStyleSpec textStyle = this.textStyle;
                node.update(painter, this.sizing, density, textStyle, orientation, config, reverseLayout, rtl);
            }
        }

    }
}
