package unnamed;

import com.mh.xiaomilauncher.panel.PanelGridView;

import java.util.List;

// Case 2 (resize) of PanelGridAccessibilityDelegate.performAccessibilityAction, kept verbatim but out of the
// build (on the exclusion list). Configure (case 1) is back (PanelGridView.configureItem). Resize stays: it casts
// the grid's item to GridItem (spanX/spanY/position), but the built PanelGridView's items are the tiles' String
// keys, so bringing it in would throw ClassCastException on the control centre's tiles; and it needs a span grid
// (gridConfig, resizeOptions, cellsFor, hasRoom, GridMath.nextSize) whose sizing rules no file shows.
final class PanelGridAccessibilityDelegatePending {
    public PanelGridView host;
    public String componentName;

    public boolean performAccessibilityAction(int actionType, List items) {
        boolean changed = false;
        switch (actionType) {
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
