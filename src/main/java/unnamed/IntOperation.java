package unnamed;

/** An operation on two ints, chosen by its type byte (written from RemainderOp). */
public abstract class IntOperation {
    public final byte type;

    public IntOperation(byte type) {
        this.type = type;
    }

    public abstract int compute(int a, int b);
}
