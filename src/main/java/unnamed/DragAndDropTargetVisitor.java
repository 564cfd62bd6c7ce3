/*
 * Traversal callback with two modes, chosen by which constructor is used. The three-argument form
 * (mode 0) visits drag-and-drop nodes. For an attached node whose self target is already set, it
 * reports an illegal state. It then clears that target and continues. The one-argument form (mode
 * 1) cancels the traversal at the first visited node that stops it, setting the shared flag to
 * false.
 */
package unnamed;

public final class DragAndDropTargetVisitor implements Callback {
    public final byte mode;
    public final BooleanHolder owner;

    public DragAndDropTargetVisitor(DragAndDropEvent event, DragAndDropNode node, BooleanHolder flag) {
        this.mode = 0;
        this.owner = flag;
    }

    public DragAndDropTargetVisitor(BooleanHolder flag) {
        this.mode = 1;
        this.owner = flag;
    }

    @Override
    public final Object visit(Object obj) {

        switch (mode) {
            case 0:
                DragAndDropNode node = (DragAndDropNode) obj;
                TraversalAction action = TraversalAction.ContinueTraversal;

                // A detached node ends the visit of its whole subtree, so its descendants are
                // never checked.
                if (!node.isAttached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                if (node.selfTarget != null) {
                    Checks.throwIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                }
                node.selfTarget = null;
                this.owner.value = this.owner.value;
                return action;

            default:
                TraversalAction defaultAction = TraversalAction.ContinueTraversal;
                VisitedNode visitedNode = (VisitedNode) obj;
                // Once this fires, the flag reads false and no further nodes are visited.
                if (visitedNode.stopsTraversal) {
                    this.owner.value = false;
                    return TraversalAction.CancelTraversal;
                }
                return defaultAction;
        }
    }
}
