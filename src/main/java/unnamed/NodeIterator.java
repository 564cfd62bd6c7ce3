/*
 * Walks linked entries from next along each entry's next link and stops after returning head. When
 * unlink reports a removed entry, it adjusts both pointers so iteration can continue.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends EntryRemovalListener implements Iterator {
    public LinkedEntry head;
    public LinkedEntry next;

    @Override
    public final void unlink(LinkedEntry treeNode) {
        LinkedEntry n = head;
        // If the removed entry is both head and next, nothing is left to visit.
        if (n == treeNode && n == next) {
            head = next = null;
            n = null;
        }
        if (n == treeNode) {
            head = n = n.previous;
        }
        LinkedEntry p = next;
        if (p == treeNode) {
            next = (p != n && n != null) ? p.next : null;
        }
    }

    @Override
    public final boolean hasNext() {
        return next != null;
    }

    @Override
    public final Object next() {
        LinkedEntry result = next;
        LinkedEntry n = head;
        next = (result != n && n != null) ? result.next : null;
        return result;
    }
}
