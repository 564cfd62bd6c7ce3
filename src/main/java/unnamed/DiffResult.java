package unnamed;

import java.util.Collection;
import java.util.Iterator;

/** The outcome of the notification list's diff. */
public final class DiffResult {
    public Object newItemStatuses;
    public int oldListSize, newListSize;
    public boolean detectMoves;

    /**
     * Finds and removes the waiting half of a move at position pos of the other list; the traces
     * after it shift by one (a removal moves them up, an insertion down).
     */
    public static DiffTrace findPostponedUpdate(Collection<DiffTrace> traces, int pos, boolean removal) {
        DiffTrace found = null;
        Iterator<DiffTrace> iterator = traces.iterator();
        while (iterator.hasNext()) {
            DiffTrace trace = iterator.next();
            if (trace.posInOwnerList == pos && trace.removal == removal) {
                found = trace;
                iterator.remove();
                break;
            }
        }
        while (iterator.hasNext()) {
            DiffTrace trace = iterator.next();
            if (removal) trace.currentPos--;
            else trace.currentPos++;
        }
        return found;
    }
}
