package unnamed;

/** A part of the old and new lists still to be diffed. */
public final class DiffRange {
    public int oldStart, oldEnd, newStart, newEnd;

    public int oldSize() {
        return oldEnd - oldStart;
    }

    public int newSize() {
        return newEnd - newStart;
    }
}
