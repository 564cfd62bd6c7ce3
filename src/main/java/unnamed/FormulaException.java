package unnamed;

/** A chemical formula that cannot be read; the message resource takes argument as its %1$s. */
public final class FormulaException extends Exception {
    public final int messageResId;
    public final String argument;

    public FormulaException(int messageResId, String argument) {
        super(argument);
        this.messageResId = messageResId;
        this.argument = argument;
    }
}
