/*
 * Signals that a write to a flat byte array ran past its end, keeping the
 * IndexOutOfBoundsException as the cause.
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
    private static final long serialVersionUID = -6947486886997889499L;

    public OutOfSpaceException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }
}
