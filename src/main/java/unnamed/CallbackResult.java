package unnamed;

/** What ResultListener2.onResult is handed; no file reads a member of it. */
public final class CallbackResult {
}
