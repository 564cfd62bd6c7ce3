package unnamed;

/** A failed step's outcome, standing in the place of its value. */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
