package unnamed;

import com.mh.xiaomilauncher.panel.PanelGridView;

import java.util.List;

// Cases of PanelGridAccessibilityDelegate.performAccessibilityAction, kept verbatim but out of the build (on the
// exclusion list): configure (1) and resize (2) need a span grid (GridItem spanX/spanY/position, gridConfig,
// resizeOptions, cellsFor, hasRoom, GridMath.nextSize, configureItem) that the built PanelGridView (one-cell tiles,
// none with settings of its own) does not have. Bring a case back once it compiles.
final class PanelGridAccessibilityDelegatePending {
    public PanelGridView host;
    public String componentName;

    public boolean performAccessibilityAction(int actionType, List items) {
        boolean changed = false;
        switch (actionType) {
            case 1: {
                int ix = this.host.indexOf(this.componentName);
                if (this.host.editMode && this.host.dragState == 0 && ix >= 0) {
                    changed = this.host.configureItem((GridItem) items.get(ix));
                    this.host.invalidate();
                }
                return changed;
            }
            case 2: {
                int ix = this.host.indexOf(this.componentName);
                if (this.host.editMode && this.host.dragState == 0 && ix >= 0) {
                    GridItem item = (GridItem) items.get(ix);
                    if (this.host.canResize(item)) {
                        List visible = this.host.resizeOptions(item, this.host.cellsFor(item.position));
                        if (!visible.isEmpty()) {
                            // horz is true for items taller than wide, and the negation is what is
                            // passed on.
                            boolean horz = item.spanY > item.spanX;
                            if (PanelGridView.hasRoom(visible, !horz, this.host.gridConfig.columns)) {
                                int prevW = item.spanX;
                                int prevH = item.spanY;
                                int[] best = GridMath.nextSize(visible, true, !horz, item.spanY, item.spanX);
                                // Reported as changed only if the size differs. Spans are still
                                // written and the layout saved either way.
                                if (best[0] != prevW || best[1] != prevH) {
                                    changed = true;
                                }
                                item.spanX = best[0];
                                item.spanY = best[1];
                                this.host.requestLayout();
                                this.host.saveLayout();
                            }
                        }
                    }
                    this.host.invalidate();
                }
                return changed;
            }
            default:
                return false;
        }
    }
}
