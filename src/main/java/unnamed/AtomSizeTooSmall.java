/*
 * Holds the details of an atom whose size is too small, in one of three forms chosen by the
 * constructor and recorded in kind as 0, 1 or 2. Only the kind 1 form has its own toString, which
 * turns type into a name through AtomTypeNames.
 */
package unnamed;

public final class AtomSizeTooSmall implements Atom {
    public final byte kind;
    public int type;
    public int minHeaderSize;
    public long size;

    public AtomSizeTooSmall(
            int missingByteCount,
            int minHeaderSize, long actualHeaderSize) {
        // Kind 0 stores its arguments in constructor order, so type receives missingByteCount and
        // size receives actualHeaderSize.
        kind = 0;
        this.type = missingByteCount;
        this.minHeaderSize = minHeaderSize;
        this.size = actualHeaderSize;
    }

    public AtomSizeTooSmall(
            int atomType,
            long atomSize,
            int atomHeaderSize) {
        kind = 1;
        this.type = atomType;
        this.size = atomSize;
        this.minHeaderSize = atomHeaderSize;
    }

    public AtomSizeTooSmall() {
        kind = 2;
    }

    @Override
    public String toString() {
        // Kinds 0 and 2 fall back to the default Object text.
        switch (kind) {
            case 1:
                return "AtomSizeTooSmall{type=" + AtomTypeNames.toName(type) + ", size=" + size + ", minHeaderSize=" + minHeaderSize + "}";
            default:
                return super.toString();
        }
    }
}
