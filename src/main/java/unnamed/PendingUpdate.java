package unnamed;

/**
 * Something that takes an integer through an update (DispatchWrapper.applyInt's default: the
 * current update gets the value, then is submitted). No file shows where updates come from or
 * what submitting does, so both are abstract.
 */
public abstract class PendingUpdate {
    public abstract Update current();

    public abstract void submit(Update update);
}
