package unnamed;

/** The event DispatchWrapper.cancelRequest is handed; no file shows any member of it. */
public interface RequestEvent {
}
