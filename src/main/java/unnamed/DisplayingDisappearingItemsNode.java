/*
 * Draws a list element's content after handing each entry of the animator's disappearingItems list
 * to ModuleRegistry.process, in list order. Equality and hash code depend only on the animator,
 * and a detach reset clears the animator's state and its displayingNode link.
 */
package unnamed;

import java.util.ArrayList;

public final class DisplayingDisappearingItemsNode extends Node implements ContentDrawNode {
    public ItemAnimator animator;

    @Override
    public final void onDetached() {
        this.animator.getClass();
    }

    @Override
    public final void onDetachedReset() {
        ItemAnimator itemAnimator = this.animator;
        itemAnimator.reset();
        // Cleared after the reset so the animator no longer refers to this detached node.
        itemAnimator.displayingNode = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayingDisappearingItemsNode)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.animator, ((DisplayingDisappearingItemsNode) other).animator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final void drawContent(NodeDrawScope scope) {
        ArrayList items = (ArrayList) this.animator.disappearingItems;
        for (int i = 0; i < items.size(); i++) {
            ModuleRegistry.process(items.get(i));
        }
        // Child content is drawn last, after every disappearing item has been processed.
        scope.drawChildContent();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + this.animator + ")";
    }
}
