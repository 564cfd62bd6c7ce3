package unnamed;

/** A move half waiting for its other half: position in its list, position counted from the end, removal or not. */
public final class DiffTrace {
    public final int posInOwnerList;
    public int currentPos;
    public final boolean removal;

    public DiffTrace(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
