/*
 * A SelectionUpdater runs as an IntConsumer callback and targets the layer at selectedIndex in the
 * ToolPanelView's firstSlot list. Every branch follows the same order: bounds check, pushUndo,
 * clear ounces, write the field, then saveState. Each change is therefore recorded for undo before
 * it happens and persisted after.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Applies a changed value to the selected TextLayer: mode 0 sets the font index, 1 the colour, any
 * other mode the outline colour.
 */
public final class SelectionUpdater implements IntConsumer {
    /**
     * Fixed at construction; picks which TextLayer field accept writes.
     */
    public final byte mode;
    public final ToolPanelView target;

    public SelectionUpdater(ToolPanelView toolPanelView, byte b) {
        this.mode = b;
        this.target = toolPanelView;
    }

    @Override
    public final void accept(int i) {
        switch (this.mode) {
            case 0:
                ToolPanelView toolPanelView = this.target;
                ArrayList arrayList = (ArrayList) toolPanelView.firstSlot;
                int i2 = toolPanelView.selectedIndex;
                // An index below 0, such as -1, or one at or past the end, such as 3 in a
                // three-item list, makes this a no-op. Nothing is pushed to the undo stack in that
                // case.
                if (i2 < 0 || i2 >= arrayList.size()) {
                    return;
                }
                // pushUndo runs before the field is written, so the undo entry sees the layer as
                // it was.
                toolPanelView.pushUndo();
                toolPanelView.ounces = false;
                ((TextLayer) arrayList.get(toolPanelView.selectedIndex)).fontIndex = i;
                // saveState runs after the write, so the change it stores already includes the new
                // value.
                toolPanelView.saveState();
                return;
            case 1:
                ToolPanelView toolPanelView2 = this.target;
                ArrayList arrayList2 = (ArrayList) toolPanelView2.firstSlot;
                int i3 = toolPanelView2.selectedIndex;
                if (i3 < 0 || i3 >= arrayList2.size()) {
                    return;
                }
                toolPanelView2.pushUndo();
                toolPanelView2.ounces = false;
                ((TextLayer) arrayList2.get(toolPanelView2.selectedIndex)).color = i;
                toolPanelView2.saveState();
                return;
            default:
                ToolPanelView toolPanelView3 = this.target;
                ArrayList arrayList3 = (ArrayList) toolPanelView3.firstSlot;
                int i4 = toolPanelView3.selectedIndex;
                if (i4 < 0 || i4 >= arrayList3.size()) {
                    return;
                }
                toolPanelView3.pushUndo();
                toolPanelView3.ounces = false;
                ((TextLayer) arrayList3.get(toolPanelView3.selectedIndex)).outlineColor = i;
                toolPanelView3.saveState();
                return;
        }
    }
}
