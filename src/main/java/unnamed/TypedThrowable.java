/*
 * A Throwable carrying a message and a byte type, whose stack trace is never filled in.
 */
package unnamed;

public final class TypedThrowable extends Throwable {
    public final byte type;

    public TypedThrowable(String str, byte b) {
        super(str);
        this.type = b;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        byte b = this.type;
        return this;
    }
}
