package unnamed;

/** A chemical formula that cannot be read; the message resource takes argument as its %1$s. */
public final class FormulaException extends Exception {
    public final int messageRes;
    public final String argument;

    public FormulaException(int messageRes, String argument) {
        super(argument);
        this.messageRes = messageRes;
        this.argument = argument;
    }
}
