/*
 * Integer remainder with Java's %, so -7 % 3 is -1. A zero divisor throws ArithmeticException.
 */
package unnamed;

public final class RemainderOp extends IntOperation {
    public RemainderOp(byte type) {
        super(type);
    }

    @Override
    public final int compute(int dividend, int divisor) {
        return dividend % divisor;
    }
}
