package unnamed;

/** Base of PendingAction (written from it: built with no arguments). */
public abstract class ObservableBase {
}
