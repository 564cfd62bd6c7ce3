package unnamed;

/** A logic expression that cannot be read; the message resource takes detail as its %1$s. */
public final class ExpressionParseException extends Exception {
    public final int messageRes;
    public final String detail;

    public ExpressionParseException(int messageRes, String detail) {
        super(detail);
        this.messageRes = messageRes;
        this.detail = detail;
    }
}
