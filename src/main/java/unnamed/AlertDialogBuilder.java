package unnamed;

/**
 * What DeferredAction 17 adds entries to: each value from its id up to its value, at most 96.
 * What an entry is shows in no file, so addEntry stays abstract.
 */
public abstract class AlertDialogBuilder {
    public abstract void addEntry(int value);
}
